package util;

import java.util.ArrayList;

/**
 * The least squares line y = m x + q through a list of points.
 */
public class LinearInterpolation {

	private ArrayList<Point> points;
	private double m, q;

	public LinearInterpolation(ArrayList<Point> points) {
		this.points = points;
	}

	/**
	 * Computes m and q. When all x are equal (one point, or none) the line is flat at the mean
	 * of y.
	 */
	public void interpole() {
		double n = points.size(), sx = 0, sy = 0, sxx = 0, sxy = 0;
		for (Point p : points) {
			sx += p.getX();
			sy += p.getY();
			sxx += p.getX() * p.getX();
			sxy += p.getX() * p.getY();
		}
		double den = n * sxx - sx * sx;
		m = den == 0 ? 0.0 : (n * sxy - sx * sy) / den;
		q = n == 0 ? 0.0 : (sy - m * sx) / n;
	}

	/** @return the slope */
	public double getM() {
		return m;
	}

	/** @return the intercept */
	public double getQ() {
		return q;
	}
}
