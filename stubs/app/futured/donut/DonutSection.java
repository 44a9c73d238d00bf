package app.futured.donut;

/** Stand-in for the donut chart's section data: a colour and the share of the ring it fills. */
public final class DonutSection {
    public final int color;
    public final float amount;

    public DonutSection(int color, float amount) {
        this.color = color;
        this.amount = amount;
    }
}
