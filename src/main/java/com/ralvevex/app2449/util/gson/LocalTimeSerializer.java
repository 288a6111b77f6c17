package com.ralvevex.app2449.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.lang.reflect.Type;

/**
 * Reads and writes Joda LocalTime as ISO-8601 text ("14:05:00").
 */
public class LocalTimeSerializer implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

    private static final DateTimeFormatter PARSER = ISODateTimeFormat.localTimeParser();
    private static final DateTimeFormatter PRINTER = ISODateTimeFormat.hourMinuteSecond();

    @Override
    public JsonElement serialize(LocalTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(PRINTER.print(src));
    }

    @Override
    public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            return PARSER.parseLocalTime(json.getAsString());
        } catch (IllegalArgumentException e) {
            throw new JsonParseException(e);
        }
    }
}
