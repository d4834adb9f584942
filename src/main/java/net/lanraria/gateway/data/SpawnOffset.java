/*
 * Integer block offset of one spawn point, kept as plain x, y and z.
 */
package net.lanraria.gateway.data;

public record SpawnOffset(int x, int y, int z) {
}
