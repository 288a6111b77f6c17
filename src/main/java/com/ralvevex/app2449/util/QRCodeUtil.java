/*
 * Draws a string as a square QR code bitmap with the highest error-correction level. Dark modules
 * are drawn in the given color and light ones in white. Any failure is logged and gives a null
 * bitmap.
 */
package com.ralvevex.app2449.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    public static Bitmap createQRCode(int color, String qrCodeData, int textureSize) {
        Bitmap bitmap = null;
        Map<EncodeHintType, Object> hintMap = new HashMap<>();
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // ZXing may return a matrix larger than textureSize when the code cannot fit, so the
            // bitmap size below is read from the matrix.
            BitMatrix matrix = writer.encode(new String(qrCodeData.getBytes("UTF-8"), "UTF-8"),
                    BarcodeFormat.QR_CODE,
                    textureSize, textureSize,
                    hintMap);

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row: with width 200, module (5, 2) lands at index 405.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? color : Color.WHITE;
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            // Catches encoding errors and a null qrCodeData alike; the caller then receives null.
            Log.e("QrGenerate", e.getMessage());
        }
        return bitmap;
    }
}
