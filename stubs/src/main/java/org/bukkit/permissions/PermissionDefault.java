// Stand-in for the Paper API (org.bukkit.permissions.PermissionDefault), not the real thing.
package org.bukkit.permissions;

/**
 * Only OP exists here; Paper also has TRUE, FALSE and NOT_OP.
 */
public enum PermissionDefault {
    OP
}
