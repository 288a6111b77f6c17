/*
 * Turns a product into the opening chat message. The message has a text body naming the product
 * and the given title, plus an attachment built from the product's first file when that file is an
 * image or a video.
 */
package com.ralvevex.app2449.fragment.shop.productdetails;

import com.ralvevex.app2449.model.chat.ChatInitialMessage;
import com.ralvevex.app2449.model.file.GeekFile;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

public class ProductChatMessageBuilder {

    public static ChatInitialMessage build(ProductModel productModel, String messageTitle) {
        String name = productModel.getName();
        // For name Tea, title question and description Green leaf, the body is Tea question, then
        // a line break, then Green leaf; any null part becomes the text null.
        String s = name + " " + messageTitle + System.getProperty("line.separator") + productModel.getSimpleDescription();

        ChatInitialMessage chatInitialMessage = new ChatInitialMessage();
        chatInitialMessage.setBody(s);

        GeekFile geekFile = productModel.firstFile();

        if (geekFile == null) {
            return chatInitialMessage;
        }

        // Type 0 attaches the image as name.jpg. Type 1 attaches the video file as name.mp4, with
        // the image as its thumbnail. Any other type leaves the message with no attachment.
        switch (geekFile.type()) {
            case 0:
                ServerAttachment imageAttachment = new ServerAttachment();
                imageAttachment.setType(0);
                imageAttachment.setFileName(geekFile.imageName());
                imageAttachment.setDisplayName(name + ".jpg");
                chatInitialMessage.setAttachment(imageAttachment);

                break;

            case 1:
                ServerAttachment videoAttachment = new ServerAttachment();
                videoAttachment.setType(1);
                videoAttachment.setDisplayName(name + ".mp4");
                videoAttachment.setThumbnail(geekFile.imageName());
                videoAttachment.setFileName(geekFile.videoName());

                chatInitialMessage.setAttachment(videoAttachment);
                break;

            default:
                break;
        }
        return chatInitialMessage;
    }
}
