package reasoner;

/**
 * A trapezium membership function over the domain [0, maxval]: y(a) = y(d) = 0.0, y(b) = y(c) =
 * 1.0, with 0.0 <= a <= b <= c <= d <= maxval. ConcreteConcept and Quantifier are trapezia.
 */
public class Trapezoid {

	private String name;
	private double a, b, c, d;
	private double minval = 0.0;
	private double maxval;

	public Trapezoid(String name, double a, double b, double c, double d, double maxVal) {
		this.name = name;
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.maxval = maxVal;
	}

	/**
	 * @return the trapezium's membership degree of x: 1.0 on [b, c], rising on [a, b), falling on
	 *         (c, d], 0.0 elsewhere
	 */
	public double qvalue(double x) {
		if (x >= b && x <= c) return 1.0;
		if (x >= a && x < b) return (x - a) / (b - a);
		if (x > c && x <= d) return (d - x) / (d - c);
		return 0.0;
	}

	public String getName() {
		return name;
	}

	public double geta() {
		return a;
	}

	public double getb() {
		return b;
	}

	public double getc() {
		return c;
	}

	public double getd() {
		return d;
	}

	public double getMinval() {
		return minval;
	}

	public double getMaxval() {
		return maxval;
	}

	/**
	 * @return for example "Near(0, 0, 80, 150)"
	 */
	public String getMeaning() {
		return getName() + "(" + text(a) + ", " + text(b) + ", " + text(c) + ", " + text(d) + ")";
	}

	/** @return x without a fraction when it is whole: 1.0 gives "1", 0.4 gives "0.4" */
	private static String text(double x) {
		return x == Math.rint(x) ? Long.toString((long) x) : Double.toString(x);
	}

	public String toString() {
		return getClass().getSimpleName() + ": " + getMeaning() + ", maxVal " + text(maxval) + "\n";
	}
}
