/*
 * Serves JAXB as the factory for the MT-Box binding, with one plain creator per XML type.
 * createTBox wraps a TBoxType as the named root element so that it can be marshalled on its own.
 */
package tbox;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Builds the parts of an MT-Box file; its root element is TBox.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The empty namespace URI makes the root a bare TBox element with no namespace.
     */
    private final static QName _TBox_QNAME = new QName("", "TBox");

    public ObjectFactory() {
    }

    public TBoxType createTBoxType() {
        return new TBoxType();
    }

    public SimpleConcept createSimpleConcept() {
        return new SimpleConcept();
    }

    public TrapeziumType createTrapeziumType() {
        return new TrapeziumType();
    }

    public QuantifierType createQuantifierType() {
        return new QuantifierType();
    }

    public RoleType createRoleType() {
        return new RoleType();
    }

    public QueryType createQueryType() {
        return new QueryType();
    }

    @XmlElementDecl(namespace = "", name = "TBox")
    public JAXBElement<TBoxType> createTBox(TBoxType value) {
        // The null scope makes the declaration global, so it can serve as the document root.
        return new JAXBElement<TBoxType>(_TBox_QNAME, TBoxType.class, null, value);
    }

}
