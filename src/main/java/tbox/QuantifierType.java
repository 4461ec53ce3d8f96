/*
 * Binds one quantifier of an MT-Box file: its trapezium as a child element and its relative flag
 * as an attribute, both read straight through the fields.
 */
package tbox;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuantifierType", propOrder = { "trapezium" })
public class QuantifierType {

    protected TrapeziumType trapezium;
    // This is a primitive, so a file without the attribute reads as false, an absolute quantifier.
    @XmlAttribute
    protected boolean relative;

    public TrapeziumType getTrapezium() {
        return trapezium;
    }

    public void setTrapezium(TrapeziumType value) {
        this.trapezium = value;
    }

    public boolean isRelative() {
        return relative;
    }

    public void setRelative(boolean value) {
        this.relative = value;
    }

}
