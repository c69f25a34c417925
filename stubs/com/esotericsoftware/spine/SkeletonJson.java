// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reads bones, slots, the default skin's bounding boxes and each animation's length (its last key
 * time) from a skeleton JSON file; positions are multiplied by the scale.
 */
public class SkeletonJson {
    float scale = 1;

    /**
     * The atlas is ignored here, while Spine's runtime uses it to resolve region and mesh
     * attachments.
     */
    public SkeletonJson(TextureAtlas atlas) {
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public SkeletonData readSkeletonData(FileHandle file) {
        try {
            JSONObject root = new JSONObject(file.readString());
            SkeletonData data = new SkeletonData();
            JSONArray bones = root.getJSONArray("bones");
            for (int i = 0; i < bones.length(); i++) {
                JSONObject bone = bones.getJSONObject(i);
                BoneData parent = null;
                if (bone.has("parent")) {
                    for (BoneData candidate : data.bones)
                        if (candidate.name.equals(bone.getString("parent"))) parent = candidate;
                    if (parent == null) throw new IllegalStateException("Parent bone not found: " + bone.getString("parent"));
                }
                BoneData boneData = new BoneData(bone.getString("name"), parent);
                boneData.x = (float) bone.optDouble("x", 0) * scale;
                boneData.y = (float) bone.optDouble("y", 0) * scale;
                boneData.rotation = (float) bone.optDouble("rotation", 0);
                boneData.scaleX = (float) bone.optDouble("scaleX", 1);
                boneData.scaleY = (float) bone.optDouble("scaleY", 1);
                data.bones.add(boneData);
            }
            JSONArray slots = root.optJSONArray("slots");
            for (int i = 0; slots != null && i < slots.length(); i++)
                data.slots.put(slots.getJSONObject(i).getString("name"), slots.getJSONObject(i).getString("bone"));
            JSONObject skins = root.optJSONObject("skins");
            JSONObject defaultSkin = skins == null ? null : skins.optJSONObject("default");
            if (defaultSkin != null) {
                data.defaultSkin = new Skin();
                for (Iterator<String> slotNames = defaultSkin.keys(); slotNames.hasNext(); ) {
                    String slotName = slotNames.next();
                    JSONObject attachments = defaultSkin.getJSONObject(slotName);
                    for (Iterator<String> names = attachments.keys(); names.hasNext(); ) {
                        String name = names.next();
                        JSONObject attachment = attachments.getJSONObject(name);
                        // Only bounding boxes of the default skin are kept, while Spine's runtime
                        // reads every attachment type of every skin.
                        if (!"boundingbox".equals(attachment.optString("type"))) continue;
                        // vertexCount is not read and the values are taken as plain x,y pairs, so
                        // weighted boxes, which Spine's runtime supports, are not handled here.
                        JSONArray vertices = attachment.getJSONArray("vertices");
                        float[] scaled = new float[vertices.length()];
                        for (int v = 0; v < scaled.length; v++) scaled[v] = (float) vertices.getDouble(v) * scale;
                        BoundingBoxAttachment box = new BoundingBoxAttachment(attachment.optString("name", name));
                        box.setVertices(scaled);
                        data.defaultSkin.slotNames.put(box, slotName);
                    }
                }
            }
            JSONObject animations = root.optJSONObject("animations");
            for (Iterator<String> names = animations == null ? null : animations.keys(); names != null && names.hasNext(); ) {
                String name = names.next();
                // Only a length is kept for each animation, while Spine's runtime builds its full
                // timelines.
                data.animationDurations.put(name, lastTime(animations.get(name)));
            }
            return data;
        } catch (JSONException e) {
            throw new RuntimeException("Error reading skeleton file: " + file.path(), e);
        }
    }

    /** The largest "time" anywhere inside a timeline. */
    static float lastTime(Object value) throws JSONException {
        float last = 0;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                last = Math.max(last, key.equals("time") ? (float) object.getDouble(key) : lastTime(object.get(key)));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) last = Math.max(last, lastTime(((JSONArray) value).get(i)));
        }
        return last;
    }
}
