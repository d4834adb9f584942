/*
 * Keeps one process-wide set of seven alignment floats (an X/Y/Z offset, an X/Y/Z rotation and a
 * scale) and stores them as pretty-printed JSON in config/lanraria_cigarette.json. The setters and
 * reset change the static fields and then call save, so every change rewrites the file at once.
 * toPacket copies the current values into a network payload, and applyPacket copies a received
 * payload back into memory without saving. load reads the file back, or writes the defaults when
 * the file does not exist yet.
 */
package net.lanraria.cigarette;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import net.lanraria.LanrariaMod;
import net.lanraria.cigarette.network.SyncCigaretteConfigPacket;

public final class CigaretteAlignment {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File("config/lanraria_cigarette.json");
    
    private static final float DEFAULT_OFFSET_X = 0.000f;
    private static final float DEFAULT_OFFSET_Y = 0.000f;
    private static final float DEFAULT_OFFSET_Z = 0.000f;
    private static final float DEFAULT_ROT_X = 0.000f;
    private static final float DEFAULT_ROT_Y = 0.000f;
    private static final float DEFAULT_ROT_Z = 0.000f;
    private static final float DEFAULT_SCALE = 1.000f;

    private static float offsetX = DEFAULT_OFFSET_X;
    private static float offsetY = DEFAULT_OFFSET_Y;
    private static float offsetZ = DEFAULT_OFFSET_Z;
    private static float rotX    = DEFAULT_ROT_X;
    private static float rotY    = DEFAULT_ROT_Y;
    private static float rotZ    = DEFAULT_ROT_Z;
    private static float scale   = DEFAULT_SCALE;

    private CigaretteAlignment() {}

    public static float getOffsetX() { return offsetX; }
    public static float getOffsetY() { return offsetY; }
    public static float getOffsetZ() { return offsetZ; }
    public static float getRotX()    { return rotX;    }
    public static float getRotY()    { return rotY;    }
    public static float getRotZ()    { return rotZ;    }
    public static float getScale()   { return scale;   }

    /**
     * Every setter rewrites the whole file, so calling setOffset and then setRotation writes the
     * file twice.
     */
    public static void setOffset(float x, float y, float z) {
        offsetX = x; offsetY = y; offsetZ = z;
        save();
    }

    public static void setRotation(float rx, float ry, float rz) {
        rotX = rx; rotY = ry; rotZ = rz;
        save();
    }

    public static void setScale(float s) {
        scale = s;
        save();
    }

    public static void reset() {
        offsetX = DEFAULT_OFFSET_X; offsetY = DEFAULT_OFFSET_Y; offsetZ = DEFAULT_OFFSET_Z;
        rotX    = DEFAULT_ROT_X;    rotY    = DEFAULT_ROT_Y;    rotZ    = DEFAULT_ROT_Z;
        scale   = DEFAULT_SCALE;
        save();
    }

    public static SyncCigaretteConfigPacket toPacket() {
        return new SyncCigaretteConfigPacket(offsetX, offsetY, offsetZ, rotX, rotY, rotZ, scale);
    }

    /**
     * Values received here change memory only and are not saved, so the local file keeps its old
     * contents until the next setter or reset call.
     */
    public static void applyPacket(SyncCigaretteConfigPacket packet) {
        offsetX = packet.offsetX(); offsetY = packet.offsetY(); offsetZ = packet.offsetZ();
        rotX    = packet.rotX();    rotY    = packet.rotY();    rotZ    = packet.rotZ();
        scale   = packet.scale();
    }

    /**
     * Shares the class lock with save. When the file is missing, the current values (the defaults
     * on a fresh start) are written so the file exists afterwards.
     */
    public static synchronized void load() {
        if (!CONFIG_FILE.exists()) {
            save();
            return;
        }
        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            Data data = GSON.fromJson(reader, Data.class);
            // Gson returns null for an empty file, and the current values are then kept.
            if (data != null) {
                offsetX = data.offsetX; offsetY = data.offsetY; offsetZ = data.offsetZ;
                rotX    = data.rotX;    rotY    = data.rotY;    rotZ    = data.rotZ;
                // A scale at or below 0.001 falls back to 1.0. A key missing from the JSON reads
                // as 0 in Data, so a missing scale becomes 1.0; 0.0005 becomes 1.0, while 0.002 is
                // kept.
                scale   = data.scale <= 0.001f ? 1.0f : data.scale;
            }
        } catch (Exception e) {
            LanrariaMod.LOGGER.error("Erro ao carregar configuracoes do cigarro: {}", e.getMessage());
        }
    }

    public static synchronized void save() {
        try {
            // Creates the config directory on first save; the result of mkdirs is not checked, and
            // a failure shows up as an exception from the writer below.
            File parent = CONFIG_FILE.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                Data data = new Data();
                data.offsetX = offsetX; data.offsetY = offsetY; data.offsetZ = offsetZ;
                data.rotX    = rotX;    data.rotY    = rotY;    data.rotZ    = rotZ;
                data.scale   = scale;
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            LanrariaMod.LOGGER.error("Erro ao salvar configuracoes do cigarro: {}", e.getMessage());
        }
    }

    /**
     * Gson reads and writes through this instance copy of the static fields. Its field names are
     * the JSON keys, so renaming one makes existing files load that value as 0.
     */
    private static class Data {
        float offsetX, offsetY, offsetZ;
        float rotX, rotY, rotZ;
        float scale;
    }
}
