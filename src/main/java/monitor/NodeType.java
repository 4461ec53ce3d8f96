package monitor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NodeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NodeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="coord_x" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="coord_y" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeType")
public class NodeType {
 
	@XmlAttribute(name = "coord_x")
    protected Double coordX;
    @XmlAttribute(name = "coord_y")
    protected Double coordY;
    @XmlAttribute
    protected String name;

    /**
     * Gets the value of the coordX property.
     * 
     * possible object is
     * {@link Double }
     *     
     */
    public Double getCoordX() {
        return coordX;
    }

    /**
     * Sets the value of the coordX property.
     * 
     * allowed object is
     * {@link Double }
     *     
     */
    public void setCoordX(Double value) {
        this.coordX = value;
    }

    /**
     * Gets the value of the coordY property.
     * 
     * possible object is
     * {@link Double }
     *     
     */
    public Double getCoordY() {
        return coordY;
    }

    /**
     * Sets the value of the coordY property.
     * 
     * allowed object is
     * {@link Double }
     *     
     */
    public void setCoordY(Double value) {
        this.coordY = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
