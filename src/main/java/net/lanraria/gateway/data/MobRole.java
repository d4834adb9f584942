/*
 * Roles a mob group can play within a wave.
 */
package net.lanraria.gateway.data;

public enum MobRole {
    NORMAL, ELITE, BOSS, OPTIONAL
}
