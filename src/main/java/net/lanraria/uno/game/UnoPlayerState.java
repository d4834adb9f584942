/*
 * Identity of a seated player, with an id and a name that are both required.
 */
package net.lanraria.uno.game;

import java.util.Objects;
import java.util.UUID;

public record UnoPlayerState(UUID id, String name) {
    public UnoPlayerState {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(name, "name");
    }
}
