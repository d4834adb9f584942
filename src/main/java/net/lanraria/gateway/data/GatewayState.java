/*
 * Lifecycle states of a gateway, three of which count as terminal.
 */
package net.lanraria.gateway.data;

public enum GatewayState {
    LOCKED, AVAILABLE, ACTIVATING, RUNNING, COMPLETED, FAILED, ABORTED;

    public boolean isTerminal() {
        return this == COMPLETED || this == FAILED || this == ABORTED;
    }
}
