/*
 * JAXB-bound point with a name and x/y coordinates, each written as an XML attribute (coord_x,
 * coord_y, name) through field access.
 */
package draraDex;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeType")
public class NodeType {

    /**
     * A boxed Double lets an unset coordinate stay null, and JAXB leaves null attributes out of
     * the output.
     */
    @XmlAttribute(name = "coord_x")
    protected Double coordX;
    @XmlAttribute(name = "coord_y")
    protected Double coordY;
    @XmlAttribute
    protected String name;

    public Double getCoordX() {
	return coordX;
    }

    public void setCoordX(Double value) {
	this.coordX = value;
    }

    public Double getCoordY() {
	return coordY;
    }

    public void setCoordY(Double value) {
	this.coordY = value;
    }

    public String getName() {
	return name;
    }

    public void setName(String value) {
	this.name = value;
    }
}
