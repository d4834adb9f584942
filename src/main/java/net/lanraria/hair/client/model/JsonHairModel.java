/*
 * Parses a Bedrock-style geometry JSON into a tree of HairBone objects with their HairCube boxes,
 * plus a list of HairCollider boxes, and then renders the tree. Parsing makes two passes over the
 * bone array. The first builds a HairBone for every non-collider bone with its pivot, rotation and
 * physics settings, and turns collider bones into boxes. The second links children to parents,
 * derives local positions and builds cubes with box or per-face UVs. File coordinates have Y
 * pointing up around a base height of 24, and the model flips them so Y points down. Rendering
 * hands every root bone the shared collider list and collision context.
 */
package net.lanraria.hair.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonHairModel {

    /**
     * Texture size in pixels, handed to every HairCube and setFaceUV call.
     */
    private final float textureWidth;
    private final float textureHeight;

    /**
     * Bones with no parent or an unmatched parent name; rendering starts from these.
     */
    private final List<HairBone> rootBones = new ArrayList<>();
    /**
     * Every non-collider bone by name, used to resolve parent links.
     */
    private final Map<String, HairBone> allBones = new HashMap<>();
    /**
     * Collision boxes handed to each root bone at render time.
     */
    private final List<HairCollider> colliders = new ArrayList<>();

    public JsonHairModel(float textureWidth, float textureHeight) {
        // Zero or negative sizes fall back to 64; for example, a width of 0 becomes 64.
        this.textureWidth = textureWidth > 0 ? textureWidth : 64f;
        this.textureHeight = textureHeight > 0 ? textureHeight : 64f;
        // The two default colliders always come first, and boxes from the file are appended after
        // them.
        colliders.add(HairCollider.DEFAULT_TORSO);
        colliders.add(HairCollider.DEFAULT_HEAD);
    }

    /**
     * Required fields that are missing or too short make Gson or index lookups throw instead of
     * being skipped.
     */
    public static JsonHairModel parse(Reader reader) {
        // getAsJsonObject throws when the root is not a JSON object.
        JsonElement root = JsonParser.parseReader(reader);
        JsonObject jsonObj = root.getAsJsonObject();

        JsonObject geometryObj = jsonObj;
        // A wrapped file uses only the first entry of its geometry array; an empty array, or no
        // wrapper at all, leaves the root itself as the geometry.
        if (jsonObj.has("minecraft:geometry")) {
            JsonArray geoArray = jsonObj.getAsJsonArray("minecraft:geometry");
            if (!geoArray.isEmpty()) {
                geometryObj = geoArray.get(0).getAsJsonObject();
            }
        }

        float texW = 64f;
        float texH = 64f;
        // Texture size is read from a description block when present, otherwise from top-level
        // keys, and stays 64 for any key that is absent.
        if (geometryObj.has("description")) {
            JsonObject desc = geometryObj.getAsJsonObject("description");
            if (desc.has("texture_width")) texW = desc.get("texture_width").getAsFloat();
            if (desc.has("texture_height")) texH = desc.get("texture_height").getAsFloat();
        } else {
            if (geometryObj.has("texture_width")) texW = geometryObj.get("texture_width").getAsFloat();
            if (geometryObj.has("texture_height")) texH = geometryObj.get("texture_height").getAsFloat();
        }

        JsonHairModel model = new JsonHairModel(texW, texH);
        // Without bones the model has only the default colliders and renders nothing.
        if (!geometryObj.has("bones")) return model;

        JsonArray bonesArray = geometryObj.getAsJsonArray("bones");
        List<JsonObject> boneDefs = new ArrayList<>();

        // 先搜集所有骨骼属性，提取碰撞体立方体并放入 colliders 列表中
        for (JsonElement boneElem : bonesArray) {
            if (!boneElem.isJsonObject()) continue;
            JsonObject boneJson = boneElem.getAsJsonObject();
            // Each bone needs a name: a missing key makes get return null and this call throw.
            String name = boneJson.get("name").getAsString();

            // 查找并解析 Collider
            if (name.toLowerCase().startsWith("collider")) {
                if (boneJson.has("cubes")) {
                    JsonArray cubesArray = boneJson.getAsJsonArray("cubes");
                    for (JsonElement cubeElem : cubesArray) {
                        if (!cubeElem.isJsonObject()) continue;
                        JsonObject cJson = cubeElem.getAsJsonObject();
                        // origin and size must both be present with three numbers each, or parsing
                        // fails.
                        JsonArray originArr = cJson.getAsJsonArray("origin");
                        JsonArray sizeArr = cJson.getAsJsonArray("size");

                        float cx = originArr.get(0).getAsFloat();
                        float cy = originArr.get(1).getAsFloat();
                        float cz = originArr.get(2).getAsFloat();
                        float cw = sizeArr.get(0).getAsFloat();
                        float ch = sizeArr.get(1).getAsFloat();
                        float cd = sizeArr.get(2).getAsFloat();

                        // origin 的 Y 轴向上，转换为以 24 为基准、Y 轴向下的坐标
                        float minX = cx;
                        float maxX = cx + cw;
                        // Example: origin y 20 with height 4 gives minY 0 and maxY 4; X and Z keep
                        // their file values.
                        float minY = 24.0f - (cy + ch);
                        float maxY = 24.0f - cy;
                        float minZ = cz;
                        float maxZ = cz + cd;

                        model.colliders.add(new HairCollider(name, minX, minY, minZ, maxX, maxY, maxZ));
                    }
                }
                continue;
            }

            // File order is kept for the second pass.
            boneDefs.add(boneJson);

            // 解析父骨骼和支点 (Pivot)
            String parentName = boneJson.has("parent") ? boneJson.get("parent").getAsString() : null;
            // Without a pivot the bone sits at (0, 24, 0), which gives a root bone a local
            // position of 0.
            float px = 0f, py = 24f, pz = 0f;
            if (boneJson.has("pivot")) {
                JsonArray pivotArr = boneJson.getAsJsonArray("pivot");
                px = pivotArr.get(0).getAsFloat();
                py = pivotArr.get(1).getAsFloat();
                pz = pivotArr.get(2).getAsFloat();
            }

            HairBone bone = new HairBone(name, parentName, px, py, pz);

            // 解析预设旋转
            if (boneJson.has("rotation")) {
                JsonArray rotArr = boneJson.getAsJsonArray("rotation");
                // Rotation is stored as the file gives it; no axis is flipped here.
                bone.rotX = rotArr.get(0).getAsFloat();
                bone.rotY = rotArr.get(1).getAsFloat();
                bone.rotZ = rotArr.get(2).getAsFloat();
            }

            // 解析物理配置属性
            if (boneJson.has("physics")) {
                JsonElement physElem = boneJson.get("physics");
                // A true or false value switches physics directly. An object switches it on and
                // overrides only the keys it lists. Any other value leaves the bone's own
                // defaults.
                if (physElem.isJsonPrimitive() && physElem.getAsJsonPrimitive().isBoolean()) {
                    bone.hasPhysics = physElem.getAsBoolean();
                } else if (physElem.isJsonObject()) {
                    bone.hasPhysics = true;
                    JsonObject physObj = physElem.getAsJsonObject();
                    if (physObj.has("stiffness")) bone.stiffness = physObj.get("stiffness").getAsFloat();
                    if (physObj.has("damping")) bone.damping = physObj.get("damping").getAsFloat();
                    if (physObj.has("gravity")) bone.gravity = physObj.get("gravity").getAsFloat();
                    if (physObj.has("inertia")) bone.inertia = physObj.get("inertia").getAsFloat();
                    // Negative angle limits are raised to 0.
                    if (physObj.has("max_yaw")) bone.maxYaw = Math.max(0f, physObj.get("max_yaw").getAsFloat());
                    if (physObj.has("max_roll")) bone.maxRoll = Math.max(0f, physObj.get("max_roll").getAsFloat());
                }
            }

            // Bone names are map keys, so a later bone with the same name replaces the earlier one;
            // the earlier definition leaves boneDefs too, so only the later one is built below.
            if (model.allBones.put(name, bone) != null) {
                boneDefs.removeIf(def -> def != boneJson && def.get("name").getAsString().equals(name));
            }
        }

        // 构建层级树，计算局部位置和提取 Cubes
        for (JsonObject boneJson : boneDefs) {
            String name = boneJson.get("name").getAsString();
            HairBone bone = model.allBones.get(name);
            if (bone == null) continue;

            // 建立父子指针关系
            HairBone parent = bone.getParentName() != null ? model.allBones.get(bone.getParentName()) : null;
            // A parent name that matches no bone, including the name of a collider bone, makes
            // this bone a root.
            if (parent != null) {
                parent.addChild(bone);
                // 局部位置（Y 轴反转：文件中 Y 轴向上，转换到 Y 轴向下的模型坐标系）
                bone.posX = bone.pivotX - parent.pivotX;
                bone.posY = -(bone.pivotY - parent.pivotY);
                bone.posZ = bone.pivotZ - parent.pivotZ;
            } else {
                // 根骨骼
                model.rootBones.add(bone);
                // Root positions are measured from the base height 24, so a pivot y of 20 gives
                // posY 4.
                bone.posX = bone.pivotX;
                bone.posY = -(bone.pivotY - 24f);
                bone.posZ = bone.pivotZ;
            }

            // 解析立方体
            if (boneJson.has("cubes")) {
                JsonArray cubesArray = boneJson.getAsJsonArray("cubes");
                for (JsonElement cubeElem : cubesArray) {
                    if (!cubeElem.isJsonObject()) continue;
                    JsonObject cJson = cubeElem.getAsJsonObject();

                    JsonArray originArr = cJson.getAsJsonArray("origin");
                    JsonArray sizeArr = cJson.getAsJsonArray("size");
                    float cx = originArr.get(0).getAsFloat();
                    float cy = originArr.get(1).getAsFloat();
                    float cz = originArr.get(2).getAsFloat();
                    float cw = sizeArr.get(0).getAsFloat();
                    float ch = sizeArr.get(1).getAsFloat();
                    float cd = sizeArr.get(2).getAsFloat();

                    // inflate defaults to 0; mirror is on only when the key is present and true.
                    float inflate = cJson.has("inflate") ? cJson.get("inflate").getAsFloat() : 0f;
                    boolean mirror = cJson.has("mirror") && cJson.get("mirror").getAsBoolean();

                    // 绝对坐标转相对于 Pivot 点的坐标，并将 Y 轴倒转
                    float originRelX = cx - bone.pivotX;
                    // Y 轴倒转后，cube 的起点为其顶部 (cy + ch) 相对 pivot 的距离
                    float originRelY = bone.pivotY - (cy + ch);
                    float originRelZ = cz - bone.pivotZ;

                    // 默认或继承 UV
                    float defaultUnwrapU = 0f;
                    float defaultUnwrapV = 0f;
                    // An array uv gives the box-unwrap corner; without one the corner is (0, 0).
                    if (cJson.has("uv") && cJson.get("uv").isJsonArray()) {
                        JsonArray uvArr = cJson.getAsJsonArray("uv");
                        defaultUnwrapU = uvArr.get(0).getAsFloat();
                        defaultUnwrapV = uvArr.get(1).getAsFloat();
                    }

                    HairCube cube = new HairCube(originRelX, originRelY, originRelZ, cw, ch, cd, inflate, defaultUnwrapU, defaultUnwrapV, model.textureWidth, model.textureHeight, mirror);

                    // 如果是 Per-Face UV 定义，则覆盖重新计算
                    if (cJson.has("uv") && cJson.get("uv").isJsonObject()) {
                        cube.clearUVs(); // 清空默认值
                        JsonObject uvObj = cJson.getAsJsonObject("uv");

                        String[] faceNames = {"north", "south", "east", "west", "up", "down"};
                        for (String faceName : faceNames) {
                            if (uvObj.has(faceName) && uvObj.get(faceName).isJsonObject()) {
                                JsonObject faceUvObj = uvObj.getAsJsonObject(faceName);
                                if (faceUvObj.has("uv") && faceUvObj.get("uv").isJsonArray()) {
                                    JsonArray faceUvCoordArr = faceUvObj.getAsJsonArray("uv");
                                    float u1 = 0f, v1 = 0f, u2 = 0f, v2 = 0f;
                                    // Four numbers are two corners. Two numbers are a corner plus
                                    // uv_size, or 8 by 8 when uv_size is absent. Fewer numbers
                                    // leave the face at all zeros.
                                    if (faceUvCoordArr.size() >= 4) {
                                        u1 = faceUvCoordArr.get(0).getAsFloat();
                                        v1 = faceUvCoordArr.get(1).getAsFloat();
                                        u2 = faceUvCoordArr.get(2).getAsFloat();
                                        v2 = faceUvCoordArr.get(3).getAsFloat();
                                    } else if (faceUvCoordArr.size() >= 2) {
                                        u1 = faceUvCoordArr.get(0).getAsFloat();
                                        v1 = faceUvCoordArr.get(1).getAsFloat();
                                        
                                        // 检查是否定义了 uv_size
                                        if (faceUvObj.has("uv_size") && faceUvObj.get("uv_size").isJsonArray()) {
                                            JsonArray uvSizeArr = faceUvObj.getAsJsonArray("uv_size");
                                            float uWidth = uvSizeArr.get(0).getAsFloat();
                                            float vHeight = uvSizeArr.get(1).getAsFloat();
                                            // A width or height under 0.2 in magnitude skips only
                                            // this face, which stays cleared. Negative sizes are
                                            // accepted; for example, u1 4 with width -2 gives u2
                                            // 2.
                                            if (Math.abs(uWidth) < 0.2f || Math.abs(vHeight) < 0.2f) continue; // 尺寸不合法跳过
                                            u2 = u1 + uWidth;
                                            v2 = v1 + vHeight;
                                        } else {
                                            // 未指定 uv_size 时默认 8x8
                                            u2 = u1 + 8.0f;
                                            v2 = v1 + 8.0f;
                                        }
                                    }
                                    cube.setFaceUV(faceName, u1, v1, u2, v2, model.textureWidth, model.textureHeight);
                                }
                            }
                        }
                    }
                    bone.addCube(cube);
                }
            }
        }

        return model;
    }

    public void render(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
                       int argb, HairPhysicsManager.PlayerHairPhysicsState physicsState, float partialTick, float headPitch,
                       HairCollisionContext collisionContext) {
        // Each root bone draws its own subtree; headPitch, the colliders and the collision context
        // are passed down unchanged.
        for (HairBone rootBone : rootBones) {
            rootBone.render(poseStack, vertexConsumer, packedLight, packedOverlay, argb, physicsState, partialTick, headPitch, colliders, collisionContext);
        }
    }

    public void render(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
                       int argb, HairPhysicsManager.PlayerHairPhysicsState physicsState, float partialTick) {
        // Convenience form that uses a head pitch of 0 and no collision context.
        render(poseStack, vertexConsumer, packedLight, packedOverlay, argb, physicsState, partialTick, 0f, null);
    }
}
