package tbox;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The query of an MT-Box, by the names of its parts. A role query has a temporal quantifier,
 * a quantifier (either may be absent), a role and a concept; an operator query a quantifier, a
 * concept, an operator and a second concept.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryType")
public class QueryType {

    @XmlAttribute
    protected boolean isRoleQuery;
    @XmlAttribute
    protected String tempQuantifier;
    @XmlAttribute
    protected String quantifier;
    @XmlAttribute
    protected String role;
    @XmlAttribute
    protected String concept;
    @XmlAttribute
    protected String operator;
    @XmlAttribute
    protected String concept2;

    public boolean isIsRoleQuery() {
        return isRoleQuery;
    }

    public void setIsRoleQuery(boolean value) {
        this.isRoleQuery = value;
    }

    public String getTempQuantifier() {
        return tempQuantifier;
    }

    public void setTempQuantifier(String value) {
        this.tempQuantifier = value;
    }

    public String getQuantifier() {
        return quantifier;
    }

    public void setQuantifier(String value) {
        this.quantifier = value;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public String getConcept() {
        return concept;
    }

    public void setConcept(String value) {
        this.concept = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) {
        this.operator = value;
    }

    public String getConcept2() {
        return concept2;
    }

    public void setConcept2(String value) {
        this.concept2 = value;
    }

}
