package com.ralvevex.app2449.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;

/**
 * Reads and writes Joda LocalDateTime as ISO-8601 text ("2018-03-12T14:05:00"); a zone offset in
 * the text is ignored.
 */
public class LocalDateTimeSerializer implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser();
    private static final DateTimeFormatter PRINTER = ISODateTimeFormat.dateHourMinuteSecond();

    @Override
    public JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(PRINTER.print(src));
    }

    @Override
    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            return PARSER.parseLocalDateTime(json.getAsString());
        } catch (IllegalArgumentException e) {
            throw new JsonParseException(e);
        }
    }
}
