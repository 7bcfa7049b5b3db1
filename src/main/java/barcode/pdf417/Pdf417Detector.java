/*
 * Scans a bit matrix for PDF417 symbols by finding a start guard pattern and then a stop guard
 * pattern, each followed down through consecutive rows. detect drives the search and calls
 * findVertices for each pattern. findVertices finds a pattern's top row and tracks it downward
 * using findGuardPattern, which finds one occurrence within a single row. patternMatchVariance
 * scores measured run widths against the expected module widths. The class holds no state.
 */
package barcode.pdf417;

import com.google.zxing.ResultPoint;

import geometry.Point;

import imaging.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Locates the start and stop patterns of PDF417 codes in a bit matrix.</p>
 */
public final class Pdf417Detector {

    /**
     * Searches the image row by row for codes.
     * @param multiple if true, the search goes on after the first code is found
     * @param image the image to search
     * @return the vertices of every code found
     */
    public static List<ResultPoint[]> detect(boolean multiple, BitMatrix image) {

        // Each entry is an eight-slot Point array: slots 0 and 1 are the start pattern's left edge
        // (top, bottom), 4 and 5 its right edge, 6 and 7 the stop pattern's left edge, and 2 and 3
        // its right edge.
        List barcodeCoordinates = new ArrayList<>();
        int rowNumber = 0;
        int column = 0;
        while (true) {
            boolean foundBarcodeInRow = false;
            while (true) {
                int height = image.height;
                if (rowNumber >= height) {
                    return barcodeCoordinates;
                }
                int width = image.width;
                Point[] rowBarcodeCoordinates = new Point[8];
                Point[] startRowCoordinates = findVertices(image, height, width,
                        rowNumber, column, startPattern);
                for (int i = 0; i < startIndices.length; i++) {
                    rowBarcodeCoordinates[startIndices[i]] = startRowCoordinates[i];
                }
                int stopStartRow;
                // When a start pattern was found, the stop search begins at its top-right corner,
                // so the stop pattern is looked for only to its right.
                if (rowBarcodeCoordinates[4] != null) {
                    column = (int) rowBarcodeCoordinates[4].x;
                    stopStartRow = (int) rowBarcodeCoordinates[4].y;
                } else {
                    stopStartRow = rowNumber;
                }
                Point[] endRowCoordinates = findVertices(image, height, width,
                        stopStartRow, column, endPattern);
                for (int i = 0; i < endIndices.length; i++) {
                    rowBarcodeCoordinates[endIndices[i]] = endRowCoordinates[i];
                }
                // findVertices fills all four corners or none, so slots 0 and 3 are both null only
                // when neither pattern was found in this pass.
                if (rowBarcodeCoordinates[0] == null && rowBarcodeCoordinates[3] == null) {
                    if (foundBarcodeInRow) {
                        // continue below the lowest code found so far
                        for (Point[] barcodeCoordinate : (List<Point[]>) barcodeCoordinates) {
                            if (barcodeCoordinate[1] != null) {
                                rowNumber = (int) Math.max(rowNumber, barcodeCoordinate[1].y);
                            }
                            if (barcodeCoordinate[3] != null) {
                                rowNumber = Math.max(rowNumber, (int) barcodeCoordinate[3].y);
                            }
                        }
                        rowNumber += 5;
                        column = 0;
                        // Breaking to the outer loop resets foundBarcodeInRow, so a following pass
                        // that finds nothing ends the search.
                        break;
                    }
                    return barcodeCoordinates;
                }
                barcodeCoordinates.add(rowBarcodeCoordinates);
                if (!multiple) {
                    return barcodeCoordinates;
                }
                // Continues to the right of this code, from the stop pattern's top-right corner
                // or, when no stop pattern was found, from the start pattern's.
                if (rowBarcodeCoordinates[2] != null) {
                    column = (int) rowBarcodeCoordinates[2].x;
                    rowNumber = (int) rowBarcodeCoordinates[2].y;
                } else {
                    column = (int) rowBarcodeCoordinates[4].x;
                    rowNumber = (int) rowBarcodeCoordinates[4].y;
                }
                foundBarcodeInRow = true;
            }
        }
    }

    /**
     * Returns the first and last column of the first run sequence in this row that matches the
     * pattern, or null if none matches; counters is scratch space of the pattern's length and is
     * overwritten.
     */
    public static int[] findGuardPattern(BitMatrix image, int column, int row, int width,
                                         boolean whiteFirst, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        // move left over at most 3 set pixels
        int pixelDrift = 0;
        // Backing up over a few set pixels lets a pattern that begins just left of column still be
        // measured from its first bar.
        while (image.get(column, row) && column > 0 && pixelDrift++ < 3) {
            column--;
        }
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        int counterPosition = 0;
        int patternStart = column;
        for (; column < width; column++) {
            if (image.get(column, row) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    // Each run may differ from its scaled width by 0.8 module, and the mean
                    // difference per pixel must stay below 0.42.
                    if (patternMatchVariance(counters, pattern, 0.8f) < 0.42f) {
                        return new int[]{patternStart, column};
                    }
                    // On a miss the window slides by two runs, which keeps the colour order; with
                    // 8 runs, counts 2 to 7 move to slots 0 to 5, and the new run starts in slot
                    // 6.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // The last run may end at the row's edge, so it is tested once more, with column - 1 as
        // the end.
        if (counterPosition == patternLength - 1) {
            if (patternMatchVariance(counters, pattern, 0.8f) < 0.42f) {
                return new int[]{patternStart, column - 1};
            }
        }
        return null;
    }

    /**
     * Returns the top-left, top-right, bottom-left and bottom-right corners of one pattern
     * occurrence, sampling every fifth row until a match is found, or four nulls.
     */
    public static Point[] findVertices(BitMatrix matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        Point[] vertices = new Point[4];
        boolean found;
        int[] counters = new int[pattern.length];
        while (true) {
            if (startRow >= height) {
                found = false;
                break;
            }
            int[] loc = findGuardPattern(matrix, startColumn, startRow, width, false, pattern, counters);
            if (loc != null) {
                // Walks upward while the pattern still appears, to find the symbol's top row.
                while (startRow > 0) {
                    int[] previousRowLoc = findGuardPattern(matrix, startColumn, --startRow, width, false, pattern, counters);
                    if (previousRowLoc != null) {
                        loc = previousRowLoc;
                    } else {
                        startRow++;
                        break;
                    }
                }
                vertices[0] = new Point(loc[0], startRow);
                vertices[1] = new Point(loc[1], startRow);
                found = true;
                break;
            }
            startRow += 5;
        }
        // Last row of the current symbol that contains pattern
        int stopRow = startRow + 1;
        if (found) {
            int skippedRowCount = 0;
            int[] previousRowLoc = {(int) vertices[0].x, (int) vertices[1].x};
            for (; stopRow < height; stopRow++) {
                int[] loc = findGuardPattern(matrix, previousRowLoc[0], stopRow, width, false, pattern, counters);
                // A row continues the symbol only if both ends moved less than 5 pixels; up to 26
                // consecutive missed rows are tolerated.
                if (loc != null &&
                        Math.abs(previousRowLoc[0] - loc[0]) < 5 &&
                        Math.abs(previousRowLoc[1] - loc[1]) < 5) {
                    previousRowLoc = loc;
                    skippedRowCount = 0;
                } else {
                    if (skippedRowCount > 25) {
                        break;
                    }
                    skippedRowCount++;
                }
            }
            // Backs off the trailing misses, so stopRow is the last row that matched.
            stopRow -= skippedRowCount + 1;
            vertices[2] = new Point(previousRowLoc[0], stopRow);
            vertices[3] = new Point(previousRowLoc[1], stopRow);
        }
        if (stopRow - startRow < 10) {
            Arrays.fill(vertices, null); // Symbol is too short to be a real code
        }
        return vertices;
    }

    /**
     * Scales the expected module widths to the measured total and returns the mean deviation per
     * pixel, or infinity when the runs are too narrow or any single run deviates too far. Example:
     * the start pattern sums to 17, so counters summing to 34 give 2 pixels per module and allow
     * 1.6 pixels of deviation per run. Both arrays must be the same length.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {

        int numberOfElements = counters.length;

        int totalCounterSum = 0;
        for (int i = 0; i < numberOfElements; i++) {
            totalCounterSum += counters[i];
        }
        int totalPatternSize = 0;
        for (int i = 0; i < numberOfElements; i++) {
            totalPatternSize += pattern[i];
        }
        if (totalCounterSum < totalPatternSize) {
            // this area is not as big as this type of code symbol
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) totalCounterSum / (float) totalPatternSize;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int i = 0; i < numberOfElements; i++) {
            int counter = counters[i];
            float scaledPattern = pattern[i] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / totalCounterSum;
    }
    /**
     * Result slots for the four corners returned by findVertices, for the start and the stop
     * pattern.
     */
    public static final int[] startIndices = {
            0, 4, 1, 5};
    public static final int[] endIndices = {
            6, 2, 7, 3};
    public static final int[] startPattern = {
            8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] endPattern = {
            7, 1, 1, 3, 1, 1, 1, 2, 1};
}
