/*
 * Keeps a process-wide map from hair id to definition: register adds or overwrites by id, get and
 * exists treat null ids as absent, and getAll and getIds return read-only live views. initDefaults
 * registers one built-in definition.
 */
package net.lanraria.hair;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class HairRegistry {

    public record HairDefinition(
        String id,
        String displayName,
        ResourceLocation modelLocation,
        ResourceLocation textureLocation,
        String author 
    ) {}

    // ConcurrentHashMap garante segurança para acesso de múltiplas threads
    private static final Map<String, HairDefinition> REGISTERED_HAIRS = new ConcurrentHashMap<>();

    /**
     * A later definition with the same id replaces the earlier one; a null id makes
     * ConcurrentHashMap throw.
     */
    public static void register(HairDefinition definition) {
        REGISTERED_HAIRS.put(definition.id(), definition);
    }

    public static HairDefinition get(String id) {
        // Checked first because ConcurrentHashMap throws on a null key.
        if (id == null) return null;
        return REGISTERED_HAIRS.get(id);
    }

    public static boolean exists(String id) {
        return id != null && REGISTERED_HAIRS.containsKey(id);
    }

    /**
     * The view reflects later registrations rather than being a snapshot.
     */
    public static Collection<HairDefinition> getAll() {
        return Collections.unmodifiableCollection(REGISTERED_HAIRS.values());
    }

    // Método auxiliar para pegar apenas os IDs
    public static Set<String> getIds() {
        return Collections.unmodifiableSet(REGISTERED_HAIRS.keySet());
    }

    public static void initDefaults() {
        register(new HairDefinition(
            "lanraria:long_wavy", 
            "Long Wavy Hair",
            ResourceLocation.fromNamespaceAndPath("lanraria", "models/hair/long_wavy.json"),
            ResourceLocation.fromNamespaceAndPath("lanraria", "textures/hair/long_wavy.png"),
            "Studio Example"
        ));
        
    }
}
