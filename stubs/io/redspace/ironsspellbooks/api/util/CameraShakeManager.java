// Stand-in for Iron's Spells 'n Spellbooks: only the members this mod calls.
package io.redspace.ironsspellbooks.api.util;

public class CameraShakeManager {
    /** Shakes the cameras of nearby players; no camera moves here. */
    public static void addCameraShake(CameraShakeData data) {
    }
}
