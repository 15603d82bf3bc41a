/*
 * Converts 4:2:0 planar YUV into three ints per pixel, each chroma sample shared by up to a 2x2
 * block of luma samples; convertPixel does the math in fixed point with 10 fractional bits.
 */
package app.gesture;

public final class YuvToRgbConverter implements ImageConverter {
    /**
     * The casts truncate, giving 1815, -352, 1436 and 731.
     */
    public static final int uToBlueCoeff = (int) 1815.028;
    public static final int uToGreenCoeff = -(int) 352.89936;
    public static final int vToRedCoeff = (int) 1436.148;
    public static final int vToGreenCoeff = (int) 731.77936;

    public static void convertPixel(int y, int u, int v, int offset, int[] result) {
        int yScaled = y << 10;
        int cb = u - 128;
        int cr = v - 128;
        // Adding 512 before the final >> 10 rounds to nearest; with y, u and v all 128, each
        // channel is (131072 + 512) >> 10 = 128.
        int r = vToRedCoeff * cr + 512;
        int g = (uToGreenCoeff * cb) - (vToGreenCoeff * cr) + 512;
        int b = (uToBlueCoeff * cb) + 512;
        // The b term goes at offset, g at offset + 1 and r at offset + 2.
        result[offset] = Analytics.clampToByte((yScaled + b) >> 10);
        result[offset + 1] = Analytics.clampToByte((yScaled + g) >> 10);
        result[offset + 2] = Analytics.clampToByte((yScaled + r) >> 10);
    }

    @Override
    public final void convert(ImagePlanes input, ImagePlanes output) {
        int[][] planes = (int[][]) input.planes;
        int[] yData = planes[0];
        int[] uData = planes[1];
        int[] vData = planes[2];
        int[] rgb = ((int[][]) output.planes)[0];
        int rowStart = 0;
        int uvPos = 0;
        // Each chroma sample covers a 2x2 block of luma samples.
        for (int j = 0; j < output.height >> 1; j++) {
            for (int i = 0; i < output.width >> 1; i++) {
                int yPos = (i << 1) + rowStart;
                convertPixel(yData[yPos], uData[uvPos], vData[uvPos], yPos * 3, rgb);
                int right = yPos + 1;
                convertPixel(yData[right], uData[uvPos], vData[uvPos], right * 3, rgb);
                int below = yPos + output.width;
                convertPixel(yData[below], uData[uvPos], vData[uvPos], below * 3, rgb);
                int belowRight = below + 1;
                convertPixel(yData[belowRight], uData[uvPos], vData[uvPos], belowRight * 3, rgb);
                uvPos++;
            }
            // An odd width leaves one column per row pair, whose pixel and the one below take
            // their own chroma sample.
            if ((output.width & 1) != 0) {
                int yPos = output.width - 1 + rowStart;
                convertPixel(yData[yPos], uData[uvPos], vData[uvPos], yPos * 3, rgb);
                int below = yPos + output.width;
                convertPixel(yData[below], uData[uvPos], vData[uvPos], below * 3, rgb);
                uvPos++;
            }
            // rowStart moves two luma rows at a time, while the chroma planes are read densely
            // through uvPos with no stride.
            rowStart += output.width * 2;
        }
        // An odd height leaves a last row sharing chroma only horizontally; with width 5 and
        // height 3, chroma samples 0 to 5 are used, a 3 by 2 grid.
        if ((output.height & 1) != 0) {
            for (int i = 0; i < output.width >> 1; i++) {
                int yPos = (i << 1) + rowStart;
                convertPixel(yData[yPos], uData[uvPos], vData[uvPos], yPos * 3, rgb);
                int right = yPos + 1;
                convertPixel(yData[right], uData[uvPos], vData[uvPos], right * 3, rgb);
                uvPos++;
            }
            if ((output.width & 1) != 0) {
                int yPos = output.width - 1 + rowStart;
                convertPixel(yData[yPos], uData[uvPos], vData[uvPos], yPos * 3, rgb);
            }
        }
    }
}
