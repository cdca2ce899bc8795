package app.game.path;

import java.util.ArrayList;

/**
 * Shortest hop counts between a stage's platforms (Floyd-Warshall); Integer.MAX_VALUE means no
 * link.
 */
public final class PathFinder {
    /** One row per platform; null for a stage without a matrix. */
    public static ArrayList findPaths(Integer[][] distances) {
        if (distances == null) {
            return null;
        }
        int n = distances.length;
        long[][] d = new long[n][n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                d[i][j] = distances[i][j];
            }
        }
        for (int k = 0; k < n; k++) {
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    if (d[i][k] + d[k][j] < d[i][j]) {
                        d[i][j] = d[i][k] + d[k][j];
                    }
                }
            }
        }
        ArrayList<Integer[]> rows = new ArrayList<Integer[]>();
        for (int i = 0; i < n; i++) {
            Integer[] row = new Integer[n];
            for (int j = 0; j < n; j++) {
                row[j] = (int) Math.min(d[i][j], Integer.MAX_VALUE);
            }
            rows.add(row);
        }
        return rows;
    }
}
