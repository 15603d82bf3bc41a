/*
 * Rescales planar YUV int samples by a fixed factor and a shift set at construction: convert maps
 * every luma sample, then calls convertPlane for both chroma planes, which also halves their row
 * count by averaging row pairs.
 */
package app.gesture;

public final class YuvDownshiftConverter implements ImageConverter {
    public final int shift;
    public final int upOffset;
    public final int downOffset;

    /**
     * shift is downshiftBits + 13, so values below -13 are rejected; with 2, shift is 15, upOffset
     * 512 and downOffset 128, and with -2, shift is 11, upOffset 128 and downOffset 512.
     */
    public YuvDownshiftConverter(int downshiftBits) {
        this.shift = downshiftBits + 13;
        int upshiftBits = downshiftBits;
        if (this.shift < 0) {
            throw new IllegalArgumentException(com.mapbox.maps.extension.style.sources.a_2.m(this.shift,
                    "Maximum upshift allowed: "));
        }
        int maxShift = Math.max(upshiftBits, 0);
        this.upOffset = 128 << maxShift;
        int negativeShift = Math.max(-upshiftBits, 0);
        this.downOffset = 128 << negativeShift;
    }

    // Averages each pair of vertically adjacent samples into one output row.
    public final void convertPlane(int width, int height, int[] src, int[] dst) {
        int srcY = 0;
        int dstXy = 0;
        for (int j = 0; j < height / 2; j++) {
            for (int i = 0; i < width; i++) {
                int upshiftA = (src[srcY] - this.upOffset) * 9362;
                int upshiftB = (src[srcY + width] - this.upOffset) * 9362;
                // Since + binds tighter than >>, both rescaled samples and 1 are summed before the
                // final shift, giving a rounded average.
                dst[dstXy] = (upshiftB >> this.shift) + this.downOffset + ((upshiftA >> this.shift) + this.downOffset) + 1 >> 1;
                dstXy++;
                srcY++;
            }
            // Skips the partner row already read through srcY + width; with an odd height the last
            // row is dropped.
            srcY += width;
        }
    }

    @Override
    public final void convert(ImagePlanes input, ImagePlanes output) {
        int[][] planesIn = (int[][]) input.planes;
        int[] yPlaneIn = planesIn[0];
        int[] yPlaneOut = ((int[][]) output.planes)[0];
        int i = 0;
        while (true) {
            int stride = input.getStride(0);
            if (i >= input.getRows(0) * stride) {
                break;
            }
            int localY = yPlaneIn[i];
            // With shift 13, a sample of 235 becomes (219 * 9362) >> 13 = 250.
            yPlaneOut[i] = ((localY - 16) * 9362) >> this.shift;
            i++;
        }
        int[] uPlaneIn = planesIn[1];
        int[][] planesOut = (int[][]) output.planes;
        int[] uPlaneOut = planesOut[1];
        convertPlane(input.getStride(1), input.getRows(1), uPlaneIn, uPlaneOut);
        int[] vPlaneIn = planesIn[2];
        int[] vPlaneOut = planesOut[2];
        convertPlane(input.getStride(2), input.getRows(2), vPlaneIn, vPlaneOut);
    }
}
