/*
 * Binds the root of an MT-Box file. When the file is written, propOrder puts the concepts first,
 * then the quantifiers, the roles and the query. The three lists are made lazily.
 */
package tbox;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An MT-Box: its concrete concepts, quantifiers and roles, and at most one query.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TBoxType", propOrder = { "simpleConcepts", "quantifiers", "roles", "query" })
public class TBoxType {

    // Each list stays null until its getter is first called, and the getter creates it then, so
    // callers never see null.
    protected List<SimpleConcept> simpleConcepts;
    protected List<QuantifierType> quantifiers;
    protected List<RoleType> roles;
    // This is null when the file has no query, and it has no lazy creation.
    protected QueryType query;

    /**
     * The live lists: callers add to them.
     */
    public List<SimpleConcept> getSimpleConcepts() {
        if (simpleConcepts == null) {
            simpleConcepts = new ArrayList<SimpleConcept>();
        }
        return this.simpleConcepts;
    }

    public List<QuantifierType> getQuantifiers() {
        if (quantifiers == null) {
            quantifiers = new ArrayList<QuantifierType>();
        }
        return this.quantifiers;
    }

    public List<RoleType> getRoles() {
        if (roles == null) {
            roles = new ArrayList<RoleType>();
        }
        return this.roles;
    }

    public QueryType getQuery() {
        return query;
    }

    public void setQuery(QueryType value) {
        this.query = value;
    }

}
