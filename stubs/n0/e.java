package n0;

/** Stand-in for the donut chart's section data: a colour and the share of the ring it fills. */
public final class e {
    public final int a;
    public final float b;

    public e(int color, float amount) {
        this.a = color;
        this.b = amount;
    }
}
