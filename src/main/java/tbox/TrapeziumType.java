/*
 * Binds a trapezium as one element. Its attributes hold the name, the meaning text, the domain
 * bounds and the four x points, and all of them are read and written directly through the fields.
 */
package tbox;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A trapezium (a, b, c, d) over the domain [minVal, maxVal], with its name and meaning.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrapeziumType")
public class TrapeziumType {

    /**
     * Values are kept exactly as set. ConceptDialog checks the trapezium's order, 0.0 <= x(a) <=
     * x(b) <= x(c) <= x(d) <= maxXVal, when it creates a concept; this class does not check it.
     */
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected String meaning;
    /**
     * These are primitive doubles, so an absent minVal, maxVal or point attribute reads as 0.0.
     */
    @XmlAttribute
    protected double minVal;
    @XmlAttribute
    protected double maxVal;
    /**
     * The attribute names are given explicitly as xA to xD, so a file must use exactly these
     * capitalised names.
     */
    @XmlAttribute(name = "xA")
    protected double xA;
    @XmlAttribute(name = "xB")
    protected double xB;
    @XmlAttribute(name = "xC")
    protected double xC;
    @XmlAttribute(name = "xD")
    protected double xD;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String value) {
        this.meaning = value;
    }

    public double getMinVal() {
        return minVal;
    }

    public void setMinVal(double value) {
        this.minVal = value;
    }

    public double getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(double value) {
        this.maxVal = value;
    }

    public double getXA() {
        return xA;
    }

    public void setXA(double value) {
        this.xA = value;
    }

    public double getXB() {
        return xB;
    }

    public void setXB(double value) {
        this.xB = value;
    }

    public double getXC() {
        return xC;
    }

    public void setXC(double value) {
        this.xC = value;
    }

    public double getXD() {
        return xD;
    }

    public void setXD(double value) {
        this.xD = value;
    }

}
