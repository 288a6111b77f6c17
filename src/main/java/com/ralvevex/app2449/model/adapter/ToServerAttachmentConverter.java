package com.ralvevex.app2449.model.adapter;

import com.ralvevex.app2449.model.file.GeekFile;
import com.ralvevex.app2449.model.file.ServerAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * The reverse of ToGeekFileConverter: one ServerAttachment for each file, in the same order. A
 * null list throws.
 */
public class ToServerAttachmentConverter implements ConvertAdapter<List<ServerAttachment>, List<GeekFile>> {

    @Override
    public List<ServerAttachment> convert(List<GeekFile> geekFiles) {
        List<ServerAttachment> attachments = new ArrayList<>();
        for (GeekFile geekFile : geekFiles) {
            ServerAttachment attachment = new ServerAttachment();
            // Type and size are copied for every kind; the switch picks which names or URL go
            // across.
            attachment.setType(geekFile.type());
            attachment.setMediaSize(geekFile.mediaSize());
            switch (geekFile.type()) {
                case GeekFile.TYPE_VIDEO:
                    // The preview becomes the thumbnail and the video the file
                    attachment.setThumbnail(geekFile.imageName());
                    attachment.setFileName(geekFile.videoName());
                    break;
                case GeekFile.TYPE_YOUTUBE:
                    // A YouTube entry carries only its URL; no file name is set.
                    attachment.setUrl(geekFile.getYoutubeUrl());
                    break;
                // Any other type sends only the image name.
                default:
                    attachment.setFileName(geekFile.imageName());
                    break;
            }
            attachments.add(attachment);
        }
        return attachments;
    }
}
