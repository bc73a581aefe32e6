/**
 * An integer matrix whose multiply treats each entry as fixed point, with 4096 as 1.0. Dimensions
 * are kept in bytes, so sizes over 127 wrap when cast, and the loops go by rows and cols rather
 * than the array lengths.
 */
public class Matrix {
    public int[][] data;
    public byte rows;
    public byte cols;

    /**
     * Holds a 1x1 array but leaves rows and cols at 0, so clearData and multiply treat it as
     * empty.
     */
    public Matrix() {
        this.data = new int[1][1];
        this.data[0][0] = 0;
    }

    public Matrix(int n) {
        this.rows = (byte) n;
        this.cols = (byte) n;
        this.data = new int[n][this.cols];
        this.clearData();
    }

    public Matrix(int m, int n) {
        this.rows = (byte) m;
        this.cols = (byte) n;
        this.data = new int[m][n];
        this.clearData();
    }

    public Matrix(int[][] inArr) {
        this.rows = (byte) inArr.length;
        this.cols = (byte) inArr[0].length;
        this.data = new int[this.rows][this.cols];
        for (int r = 0; r < this.rows; ++r) {
            for (int c = 0; c < this.cols; ++c) {
                this.data[r][c] = inArr[r][c];
            }
        }
    }

    public void release() {
        if (this.data != null) {
            this.data = null;
        }
    }

    /**
     * Copies using inArr's own dimensions, so data must be at least that large, and every row is
     * assumed to be as long as row 0.
     */
    public void copyFrom(int[][] inArr) {
        for (int r = 0; r < inArr.length; ++r) {
            for (int c = 0; c < inArr[0].length; ++c) {
                this.data[r][c] = inArr[r][c];
            }
        }
    }

    public Matrix multiply(Matrix m) throws GameException {
        if (m.rows != this.cols) {
            throw new GameException("Inner matrix dimensions don't match");
        }
        Matrix o = new Matrix(this.rows, m.cols);
        for (int r = 0; r < this.rows; ++r) {
            for (int c = 0; c < m.cols; ++c) {
                for (int j = 0; j < this.cols; ++j) {
                    o.data[r][c] = o.data[r][c] + this.data[r][j] * m.data[j][c];
                }
                // Each sum is divided once by 4096, truncating toward zero: 8192 (2.0) times 6144
                // (1.5) gives 50331648, then 12288 (3.0). The products must fit an int before this
                // division.
                o.data[r][c] = o.data[r][c] / 4096;
            }
        }
        return o;
    }

    protected void clearData() {
        for (int r = 0; r < this.rows; ++r) {
            for (int c = 0; c < this.cols; ++c) {
                this.data[r][c] = 0;
            }
        }
    }
}
