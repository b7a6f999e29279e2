// Stand-in for the renderer's effect: a pass-through step of a RenderChain.
package render;

public class Effect {
}
