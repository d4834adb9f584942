/*
 * Lifecycle states of a portal; terminal() is true only for COMPLETED, FAILED and ABORTED.
 */
package net.lanraria.gateway.runtime;

public enum PortalState {
	CREATED, COUNTDOWN, RUNNING, COMPLETED, FAILED, ABORTED;
	public boolean terminal() {
		return this == COMPLETED || this == FAILED || this == ABORTED;
	}
}
