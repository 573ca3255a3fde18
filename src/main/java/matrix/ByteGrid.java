/*
 * Fixed-size two-dimensional grid of bytes addressed by x and y. It can print cells that hold 0 or
 * 1.
 */
package matrix;

import java.lang.reflect.Array;

public final class ByteGrid {
    /**
     * Stored row-major as [height][width], so every access indexes cells[y][x].
     */
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(int width, int height) {
        // Every cell starts at zero.
        this.cells = (byte[][]) Array.newInstance(byte.class, height, width);
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        // Coordinates outside 0..width-1 or 0..height-1 throw ArrayIndexOutOfBoundsException.
        return this.cells[y][x];
    }

    public final void set(int x, int y, int value) {
        // The int is narrowed to a byte, so set(x, y, 300) stores 44.
        this.cells[y][x] = (byte) value;
    }

    @Override
    public final String toString() {
        int width = this.width;
        int height = this.height;
        StringBuilder builder = new StringBuilder((width * 2 * height) + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = this.cells[y];
            for (int x = 0; x < width; x++) {
                byte value = row[x];
                // 0 prints " 0", 1 prints " 1", and any other value prints two spaces, so every
                // cell is two characters wide.
                builder.append(value != 0 ? value != 1 ? "  " : " 1" : " 0");
            }
            builder.append('\n');
        }
        return builder.toString();
    }

    public final void setBoolean(int x, int y, boolean value) {
        this.cells[y][x] = (byte) (value ? 1 : 0);
    }
}
