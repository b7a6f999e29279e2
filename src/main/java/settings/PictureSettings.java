/*
 * A serializable bean holding a whole editor state: which filter, light leak and dust are chosen,
 * their hue, strength and transform, the date stamp settings, 3D, and the thirteen adjustment
 * values. Primitive fields always carry a value, with false or 0 when never set. Transforms and
 * matrices are held as text.
 */
package settings;

import java.io.Serializable;
import java.util.Date;

/**
 * The editor state kept in a preset. Boxed values may be null, meaning "keep the current value".
 */
public class PictureSettings implements Serializable {
    /**
     * Fixed, so presets serialized earlier still read back while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive, so an unset preset reads as false, turning the date off rather than keeping it.
     */
    private boolean useDate;
    /**
     * FilterModel ids start at 1, so the default 0 matches no filter and EffectModel.findIndex
     * falls back to index 0, the first filter.
     */
    private int filterId;
    /**
     * For light leak and dust, id 0 is the "none" texture, so an unset id selects none.
     */
    private int lightLeakId;
    private int dustId;
    /**
     * Float arrays as text, matching MatrixUtils: encodeMatrix writes the transform {1, 0, 1} as
     * "1.0,0.0,1.0", and parseMatrix reads it back. A texture matrix is sixteen such numbers.
     */
    private String lightLeakMatrix;
    private String lightLeakTransform;
    private String dustMatrix;
    private String dustTransform;
    /**
     * Boxed, so null here and in the fields below means "keep the current value".
     */
    private Float lightLeakHue;
    private Float lightLeakStrength;
    private Float dustHue;
    /**
     * DustModel and DustEffect both start saturation at 0.5, and TextureEffect starts strength at
     * 1.0; null leaves whatever is current.
     */
    private Float dustSaturation;
    private Float dustStrength;
    private Float filterStrength;
    private Boolean enable3D;
    private Date selectedDate;
    /**
     * Boxed like the adjustments, so a preset can leave the stamp size as it is.
     */
    private Integer dateSize;
    /**
     * One field per AdjustType constant, in the same order; the enum gives the ranges (-100..100
     * for two-sided types, otherwise 0..100), and nothing here checks them.
     */
    private Float brightness;
    private Float contrast;
    private Float highlights;
    private Float shadows;
    private Float sharpness;
    private Float vignette;
    private Float warmth;
    private Float tint;
    private Float fade;
    private Float grain;
    private Float blur;
    private Float gamma;
    private Float temperature;

    /**
     * A boolean read through "get" rather than "is", in step with the primitive field.
     */
    public boolean getUseDate() { return useDate; }
    public void setUseDate(boolean useDate) { this.useDate = useDate; }
    public int getFilterId() { return filterId; }
    public void setFilterId(int filterId) { this.filterId = filterId; }
    public int getLightLeakId() { return lightLeakId; }
    public void setLightLeakId(int lightLeakId) { this.lightLeakId = lightLeakId; }
    public int getDustId() { return dustId; }
    public void setDustId(int dustId) { this.dustId = dustId; }
    public String getLightLeakMatrix() { return lightLeakMatrix; }
    public void setLightLeakMatrix(String lightLeakMatrix) { this.lightLeakMatrix = lightLeakMatrix; }
    public String getLightLeakTransform() { return lightLeakTransform; }
    public void setLightLeakTransform(String lightLeakTransform) { this.lightLeakTransform = lightLeakTransform; }
    public String getDustMatrix() { return dustMatrix; }
    public void setDustMatrix(String dustMatrix) { this.dustMatrix = dustMatrix; }
    public String getDustTransform() { return dustTransform; }
    public void setDustTransform(String dustTransform) { this.dustTransform = dustTransform; }
    public Float getLightLeakHue() { return lightLeakHue; }
    public void setLightLeakHue(Float lightLeakHue) { this.lightLeakHue = lightLeakHue; }
    public Float getLightLeakStrength() { return lightLeakStrength; }
    public void setLightLeakStrength(Float lightLeakStrength) { this.lightLeakStrength = lightLeakStrength; }
    public Float getDustHue() { return dustHue; }
    public void setDustHue(Float dustHue) { this.dustHue = dustHue; }
    public Float getDustSaturation() { return dustSaturation; }
    public void setDustSaturation(Float dustSaturation) { this.dustSaturation = dustSaturation; }
    public Float getDustStrength() { return dustStrength; }
    public void setDustStrength(Float dustStrength) { this.dustStrength = dustStrength; }
    public Float getFilterStrength() { return filterStrength; }
    public void setFilterStrength(Float filterStrength) { this.filterStrength = filterStrength; }
    /**
     * Returns the boxed value, so unboxing a null into a boolean throws.
     */
    public Boolean getEnable3D() { return enable3D; }
    public void setEnable3D(Boolean enable3D) { this.enable3D = enable3D; }
    public void setSelectedDate(Date selectedDate) { this.selectedDate = selectedDate; }
    public Integer getDateSize() { return dateSize; }
    public void setDateSize(Integer dateSize) { this.dateSize = dateSize; }
    public Float getBrightness() { return brightness; }
    public void setBrightness(Float brightness) { this.brightness = brightness; }
    public Float getContrast() { return contrast; }
    public void setContrast(Float contrast) { this.contrast = contrast; }
    public Float getHighlights() { return highlights; }
    public void setHighlights(Float highlights) { this.highlights = highlights; }
    public Float getShadows() { return shadows; }
    public void setShadows(Float shadows) { this.shadows = shadows; }
    public Float getSharpness() { return sharpness; }
    public void setSharpness(Float sharpness) { this.sharpness = sharpness; }
    public Float getVignette() { return vignette; }
    public void setVignette(Float vignette) { this.vignette = vignette; }
    public Float getWarmth() { return warmth; }
    public void setWarmth(Float warmth) { this.warmth = warmth; }
    public Float getTint() { return tint; }
    public void setTint(Float tint) { this.tint = tint; }
    public Float getFade() { return fade; }
    public void setFade(Float fade) { this.fade = fade; }
    public Float getGrain() { return grain; }
    public void setGrain(Float grain) { this.grain = grain; }
    public Float getBlur() { return blur; }
    public void setBlur(Float blur) { this.blur = blur; }
    public Float getGamma() { return gamma; }
    public void setGamma(Float gamma) { this.gamma = gamma; }
    public Float getTemperature() { return temperature; }
    public void setTemperature(Float temperature) { this.temperature = temperature; }
}
