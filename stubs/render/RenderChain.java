// Stand-in for the renderer's effect chain: effects in numbered slots over a source picture.
package render;

import android.graphics.Bitmap;

import cn.ezandroid.ezfilter.core.environment.TextureFitView;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.TreeMap;

/** Cannot render: the view shows the source picture, and captures are copies of it. */
public class RenderChain {

    private final Bitmap source;
    private final TreeMap<Integer, Effect> slots = new TreeMap<>();
    /** Removed effects and the slot each came from. */
    private final Map<Effect, Integer> removed = new IdentityHashMap<>();

    public RenderChain(Bitmap source, TextureFitView view) {
        this.source = source;
        view.setImageBitmap(source);
    }

    /** Puts effect in slot, replacing what was there. */
    public void setEffect(int slot, Effect effect) {
        removed.values().removeIf(s -> s == slot);
        slots.put(slot, effect);
    }

    /** Takes effect out; the other slots keep their numbers. */
    public void removeEffect(Effect effect) {
        for (Map.Entry<Integer, Effect> entry : slots.entrySet()) {
            if (effect != null && entry.getValue() == effect) {
                int slot = entry.getKey();
                slots.remove(slot);
                removed.put(effect, slot);
                return;
            }
        }
    }

    /** Puts a removed effect back in its slot; an effect never seen goes after the last slot. */
    public void addEffect(Effect effect) {
        if (effect == null || slots.containsValue(effect)) {
            return;
        }
        Integer slot = removed.remove(effect);
        if (slot == null) {
            slot = slots.isEmpty() ? 0 : slots.lastKey() + 1;
        }
        slots.put(slot, effect);
    }

    public Effect getEffect(int slot) {
        return slots.get(slot);
    }

    public void captureBitmap(Callback callback, boolean b) {
        callback.onBitmapReady(source.copy(Bitmap.Config.ARGB_8888, false));
    }

    public interface Callback {
        void onBitmapReady(Bitmap bitmap);
    }
}
