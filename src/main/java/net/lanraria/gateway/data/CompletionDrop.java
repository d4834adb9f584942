/*
 * Describes one item stack given out when an encounter completes: item id, stack size, drop
 * probability and optional raw item, name, component and NBT text. Every instance passes through
 * the compact constructor's checks.
 */
package net.lanraria.gateway.data;

public record CompletionDrop(
        String item,
        int count,
        double chance,
        String customItemJson,
        String nameJson,
        String componentsJson,
        String nbt) {
    /**
     * Shorthand for a plain drop, with components "{}" and the other text fields empty.
     */
    public CompletionDrop(String item, int count, double chance) {
        this(item, count, chance, "", "", "{}", "");
    }

    public CompletionDrop {
        if (item == null || item.isBlank()) {
            throw new IllegalArgumentException("Item do drop ausente");
        }
        if (count < 1 || count > 4096) {
            throw new IllegalArgumentException("Quantidade do drop deve estar entre 1 e 4096");
        }
        if (!Double.isFinite(chance) || chance < 0 || chance > 1) {
            throw new IllegalArgumentException("Chance do drop deve estar entre 0 e 1");
        }
        customItemJson = customItemJson == null ? "" : customItemJson;
        nameJson = nameJson == null ? "" : nameJson;
        componentsJson = componentsJson == null ? "{}" : componentsJson;
        nbt = nbt == null ? "" : nbt;
        // Nulls are normalised before this sum, so a null components field still counts as the two
        // characters of "{}"; e.g. 32,760 NBT characters plus "{}" gives 32,762 and passes.
        if (customItemJson.length() + nameJson.length() + componentsJson.length() + nbt.length() > 32_768) {
            throw new IllegalArgumentException("Dados do drop excedem 32768 caracteres");
        }
    }
}
