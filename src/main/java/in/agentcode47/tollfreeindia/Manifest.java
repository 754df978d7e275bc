/*
 * Holds the permission name string for C2D_MESSAGE as a constant.
 */
package in.agentcode47.tollfreeindia;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "in.agentcode47.tollfreeindia.permission.C2D_MESSAGE";
    }
}
