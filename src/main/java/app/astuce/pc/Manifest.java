/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package app.astuce.pc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "app.astuce.pc.permission.C2D_MESSAGE";
    }
}
