/*
 * Turns a list of server attachments into GeekFile objects, one per attachment and in the same
 * order. The attachment type decides which fields feed each GeekFile: a link builds a link-only
 * file, and anything else builds a preview/full-size file with the media size.
 */
package com.ralvevex.app2449.model.adapter;

import com.ralvevex.app2449.model.file.GeekFile;
import com.ralvevex.app2449.model.file.ServerAttachment;

import java.util.ArrayList;
import java.util.List;

public class ToGeekFileConverter implements ConvertAdapter<List<GeekFile>, List<ServerAttachment>> {

    @Override
    public List<GeekFile> convert(List<ServerAttachment> serverAttachments) {
        List<GeekFile> geekFiles = new ArrayList<>();
        for (ServerAttachment attachment : serverAttachments) {
            String link = null;
            String preview = null;
            String fullSize = null;
            // Types other than 0, 1 and 6 leave preview and full size null, but still add a
            // GeekFile.
            switch (attachment.getType()) {
                case 0:
                    // Only the file name is used
                    preview = attachment.getFileName();
                    break;
                case 1:
                    // Thumbnail plus full size file
                    preview = attachment.getThumbnail();
                    fullSize = attachment.getFileName();
                    break;
                case 6:
                    // External link
                    link = attachment.getUrl();
                    break;
                default:
                    break;
            }
            // A type 6 attachment with a null URL ends up on the preview constructor, with preview
            // and full size both null.
            GeekFile geekFile = link != null ? new GeekFile(link) : new GeekFile(preview, fullSize, attachment.getMediaSize());
            geekFiles.add(geekFile);
        }

        return geekFiles;
    }

}
