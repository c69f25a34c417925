// Stand-in for the Spine runtime (built on libGDX): see README. Written from this project's callers.
package com.esotericsoftware.spine;

import com.esotericsoftware.spine.attachments.Attachment;

import java.util.LinkedHashMap;
import java.util.Map;

public class Skin {
    /** Each attachment with the name of the slot it belongs to. */
    final Map<Attachment, String> slotNames = new LinkedHashMap<>();

    public Iterable<Attachment> getAttachments() {
        return slotNames.keySet();
    }
}
