/*
 * Turns text into a QR code Bitmap with ZXing at the requested pixel size, drawn black on white
 * with the highest error-correction level and no margin. When a logo is given, overlayLogo frames
 * it in a white rounded border, scales it to a quarter of the code's width and draws it over the
 * centre. saveQrBitmap builds the same bitmap and writes it to a file as JPEG.
 */
package com.peltavan.pcg.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {
    /**
     * 创建二维码
     *
     * @param content    二维码内容
     * @param widthPix   二维码宽
     * @param heightPix  二维码高
     * @param logoBitmap 二维码中间的logo
     */
    public static Bitmap createQrBitmap(String content, int widthPix, int heightPix, Bitmap logoBitmap) {
        try {
            // Null or empty content skips encoding and falls through to return null.
            if (content != null && !"".equals(content)) {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Level H lets a code that is partly covered still decode, which leaves room for
                // the centre logo.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                // With a margin of 0, modules reach the bitmap edges and no quiet zone is added.
                hints.put(EncodeHintType.MARGIN, 0);
                // The writer scales the module grid up to the requested width and height.
                com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
                // Pixels are stored row by row at y*width+x; for a width of 200, the pixel at x=3,
                // y=2 lands at index 403.
                int[] pixels = new int[widthPix * heightPix];
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * widthPix + x] = 0xff000000;// 黑色
                        } else {
                            pixels[y * widthPix + x] = 0xffffffff;// 白色
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

                if (logoBitmap != null) {
                    bitmap = overlayLogo(bitmap, logoBitmap);
                }

                return bitmap;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 创建二维码位图
     *
     * @param content    二维码内容
     * @param widthPix   二维码宽
     * @param heightPix  二维码高
     * @param logoBitmap 二维码中间的logo
     * @param filePath   用于存储二维码
     */
    public static boolean saveQrBitmap(String content, int widthPix, int heightPix, Bitmap logoBitmap, String filePath) {
        // Stays false when no bitmap could be created or when opening or writing the file throws.
        boolean res = false;

        Bitmap b = createQrBitmap(content, widthPix, heightPix, logoBitmap);
        if (b != null) {
            try {
                FileOutputStream out = new FileOutputStream(filePath);
                // The result of compress at JPEG quality 100 becomes the return value.
                res = b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap overlayLogo(Bitmap qrCode, Bitmap logo) {
        // Returns null when qrCode is null or has zero size, and qrCode itself when the logo is
        // null or has zero size.
        Bitmap bitmap = null;

        if (qrCode != null) {
            if (logo == null) {
                return qrCode;
            }

            int qrCodeWidth = qrCode.getWidth();
            int qrCodeHeight = qrCode.getHeight();
            int logoWidth = logo.getWidth();
            int logoHeight = logo.getHeight();
            if (qrCodeWidth != 0 && qrCodeHeight != 0) {
                if (logoWidth != 0 && logoHeight != 0) {
                    // The border on each side is a quarter of the logo width; an 80x60 logo gets a
                    // border of 20 and becomes 120x100. Logos narrower than 4 px get a border of 0
                    // and no frame.
                    int borderSize = logoWidth / 4;
                    if (borderSize > 0) {
                        int borderLogoWidth = logoWidth + borderSize * 2;
                        int borderLogoHeight = logoHeight + borderSize * 2;
                        Bitmap borderLogo = Bitmap.createBitmap(borderLogoWidth, borderLogoHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(borderLogo);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setColor(Color.WHITE);
                        // The white rounded rectangle uses the border size as its corner radius,
                        // and the logo is drawn inset by that amount.
                        canvas.drawRoundRect(new RectF(0, 0, borderLogoWidth, borderLogoHeight), borderSize, borderSize, paint);
                        canvas.drawBitmap(logo, borderSize, borderSize, null);
                        logo = borderLogo;
                        logoWidth = borderLogo.getWidth();
                        logoHeight = borderLogo.getHeight();
                    }

                    // Sets the logo width to a quarter of the code width, for example a 400 px
                    // code and a 120 px framed logo give 400/4/120 ≈ 0.833, so the logo is drawn
                    // 100 px wide.
                    float scaleFactor = qrCodeWidth * 1.0F / 4.0F / logoWidth;
                    bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);

                    try {
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(qrCode, 0.0F, 0.0F, null);
                        // Scaling about the canvas centre, and then drawing at centred offsets,
                        // keeps the scaled logo centred over the code.
                        canvas.scale(scaleFactor, scaleFactor, qrCodeWidth / 2, qrCodeHeight / 2);
                        canvas.drawBitmap(logo, (qrCodeWidth - logoWidth) / 2, (qrCodeHeight - logoHeight) / 2, null);
                        canvas.save(Canvas.ALL_SAVE_FLAG);
                        canvas.restore();
                    } catch (Exception e) {
                        // Any drawing failure makes the method return null instead of a partial
                        // image.
                        bitmap = null;
                        e.getStackTrace();
                    }
                } else {
                    // With a zero-sized logo, the unmodified code bitmap is returned.
                    bitmap = qrCode;
                }
            }
        }

        return bitmap;
    }

}
