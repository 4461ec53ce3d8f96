package reasoner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import tbox.ObjectFactory;
import tbox.QuantifierType;
import tbox.QueryType;
import tbox.RoleType;
import tbox.SimpleConcept;
import tbox.TBoxType;
import tbox.TrapeziumType;

/**
 * Knowledge Base class.
 */

public class KnowledgeBase implements Serializable {
	/**
	 * Every map is keyed by the object's own getName(), so adding a second object with the same
	 * name replaces the first.
	 */
	private HashMap<String, Concept> concepts;
	private HashMap<String, ConcreteConcept> concrConcepts;
	private HashMap<String, Individual> individuals;
	private HashMap<String, ULineEvent> uLineEvents;
	private HashMap<String, Role> roles;
	private HashMap<String, Quantifier> quantifiers;
	private Query query;

	//values of special labels
	private final double NOW=0.0, 
						 SELF=9.9;

	/**
	 * Creates a Knowledge Base with empty lists of Abstract Concepts,
	 * Concrete Concepts, ULine Events, Roles, Quantifiers and no Query.
	 */	
	public KnowledgeBase() {
		// Each map is created here, so a knowledge base built this way holds no null map.
		setConcepts(new HashMap<String, Concept>());
		setConcrConcepts(new HashMap<String, ConcreteConcept>());
		setIndividuals(new HashMap<String, Individual>());
		setULineEvents(new HashMap<String, ULineEvent>());
		setRoles(new HashMap<String, Role>());
		setQuantifiers(new HashMap<String, Quantifier>());
		setQuery(null);
	}

	/**
	 * Creates a Knowledge Base containing all the given
	 * Concepts, Concrete Concepts, Individuals, ULine Events, Roles, Quantifiers.
	 * Sets Query to null.
	 *
	 * @param	cH a HashMap with Strings representing names of
	 * 				the Abstract Concept as keys, and the Concepts as values. 
	 * @param	ccH a HashMap with Strings representing names of
	 * 				the Concrete Concept as keys, and the Concepts as values.
	 * @param	iH a HashMap with Strings representing names of
	 * 				the Individuals as keys, and the Individuals as values.
	 * @param	lH a HashMap with Strings representing names of
	 * 				the ULine Events as keys, and the ULine Events as values.
	 * @param	rH a HashMap with Strings representing names of
	 * 				the Roles as keys, and the Roles as values.
	 * @param	qH a HashMap with Strings representing names of
	 * 				the Quantifiers as keys, and the Quantifiers as values. 
	 */
	public KnowledgeBase(HashMap<String, Concept> cH, HashMap<String, ConcreteConcept> ccH,
						HashMap<String, Individual> iH, 
						HashMap<String, ULineEvent> lH, 
						HashMap<String, Role> rH,
						HashMap<String, Quantifier> qH) {
		// The maps are stored as given, not copied. Later changes by the caller show up here, and
		// clear() empties the caller's maps too. A null map makes the matching add method and
		// clear() throw NullPointerException.
		setConcepts(cH);
		setConcrConcepts(ccH);
		setIndividuals(iH);
		setULineEvents(lH);
		setRoles(rH);
		setQuantifiers(qH);
		setQuery(null);
	}

	/**
	 * Creates a Knowledge Base containing all the given Knowledge Base
	 * Concepts, Concrete Concepts, Individuals, ULine Events, Roles, Quantifiers and the Query.
	 *
	 * @param	cH a HashMap with Strings representing names of
	 * 				the Abstract Concept as keys, and the Concepts as values. 
	 * @param	ccH a HashMap with Strings representing names of
	 * 				the Concrete Concept as keys, and the Concepts as values.
	 * @param	iH a HashMap with Strings representing names of
	 * 				the Individuals as keys, and the Individuals as values.
	 * @param	lH a HashMap with Strings representing names of
	 * 				the ULine Events as keys, and the ULine Events as values.
	 * @param	rH a HashMap with Strings representing names of
	 * 				the Roles as keys, and the Roles as values.
	 * @param	qH a HashMap with Strings representing names of
	 * 				the Quantifiers as keys, and the Quantifiers as values.
	 * @param	q a Query.
	 */
	public KnowledgeBase(HashMap<String, Concept> cH, 
						 HashMap<String, ConcreteConcept> ccH,
						 HashMap<String, Individual> iH,
						 HashMap<String, ULineEvent> lH, 
						 HashMap<String, Role> rH,
						 HashMap<String, Quantifier> qH,
						 Query q) {
		// The six-map constructor first sets the query to null, and it is replaced right after.
		this(cH, ccH, iH, lH, rH, qH);
		setQuery(q);
	}

		/**
	 * Zwracanie zbioru zawierającego wszystkie punkty czasowe w bazie wiedzy.
	 * 
	 * @return Set<Double> posortowany zbiór punktów czasowych.
	 */
	public Set<Double> getTimeSet() {
		// The TreeSet merges equal time points from different events and keeps them in ascending
		// order. For example, events with {1.0, 3.0} and {3.0, 2.0} give [1.0, 2.0, 3.0]. With no
		// events the set is empty.
		Set<String> uls = getULineEvents().keySet();
		Set<Double> times = new TreeSet<Double>();
		for (String name : uls) {
			ULineEvent ul = getULineEvents().get(name);
			times.addAll(ul.getTimeSet());
		}
		return times;
	}

	/**
	 * Dodaje nowy obiekt do bazy wiedzy.
	 * @param r nowa rola.
	 */
	public void addRole(Role r) {
		// Putting under the name overwrites any role already stored under that name.
		getRoles().put(r.getName(), r);
	}

		/**
	 * Dodaje nowy obiekt do bazy wiedzy.
	 * @param q nowy Kwantyfikator.
	 */
	public void addQuantifier(Quantifier q) {
		getQuantifiers().put(q.getName(), q);
	}

		/**
	 * Dodaje nowy obiekt do bazy wiedzy.
	 * @param c nowy Koncept Abstrakcyjny.
	 */
	public void addConcept(Concept c) {
		concepts.put(c.getName(), c);
	}

		/**
	 * Dodaje nowy obiekt do bazy wiedzy.
	 * @param ul nowy obiekt ULineEvent.
	 */
	public void addULineEv(ULineEvent ul) {
		uLineEvents.put(ul.getName(),ul);
	}

		/**
	 * Dodaje nowy obiekt do bazy wiedzy.
	 * @param i nowy Individual.
	 */
	public void addIndividual(Individual i) {
		individuals.put(i.getName(), i);
	}

		/**
	 * Dodaje nowy koncept konkretny do bazy wiedzy.
	 * @param tc nowy koncept konkretny.
	 */
	public void addConcreteConcept(ConcreteConcept tc) {
		getConcrConcepts().put(tc.getName(), tc);
	}

		/**
	 * Zwraca HashMap Kwantyfikatorów.
	 * @return HashMap<String, Quantifier>
	 */
	public HashMap<String, Quantifier> getQuantifiers() {
		return quantifiers;
	}

		/**
	 * Modyfikuje zbiór Kwantyfikatorów.
	 * @param qH nowy zbiór Kwantyfikatorów.
	 */
	public void setQuantifiers(HashMap<String, Quantifier> qH) {
		this.quantifiers = qH;
	}

		/**
	 * Zwraca HashMap Konceptów Abstrakcyjnych.
	 * @return HashMap<String, Concept>
	 */
	public HashMap<String, Concept> getConcepts() {
		return concepts;
	}

		/**
	 * Modyfikuje zbiór Konceptów Abstrakcyjnych.
	 * @param cH nowy zbór Konceptów Abstrakcyjnych.
	 */
	public void setConcepts(HashMap<String, Concept> cH) {
		this.concepts = cH;
	}

		/**
	 * Zwraca HashMap Ról.
	 * @return HashMap<String, Role>
	 */
	public HashMap<String, Role> getRoles() {
		return roles;
	}

		/**
	 * Modyfikuje zbiór Ról.
	 * @param rH nowy zbiór ról.
	 */
	public void setRoles(HashMap<String, Role> rH) {
		this.roles = rH;
	}

		/**
	 * Zwraca HashMap Obiektów ULineEvent.
	 * @return HashMap<String, ULineEvent>
	 */
	public HashMap<String, ULineEvent> getULineEvents() {
		return uLineEvents;
	}

		/**
	 * Modyfikuje zbiór Obiektów ULineEvent.
	 * @param lH nowy zbiór Obiektów ULineEvent.
	 */
	public void setULineEvents(HashMap<String, ULineEvent> lH) {
		this.uLineEvents = lH;
	}

		/**
	 * Zwraca zbiór konceptów konkretnych.
	 * @return HashMap<String, ConcreteConcept>
	 */
	public HashMap<String, ConcreteConcept> getConcrConcepts() {
		return concrConcepts;
	}

		/**
	 * Modyfikuje zbiór Konceptów Konkretnych.
	 * @param ccH nowy zbiór Konceptów Konkretnych.
	 */
	public void setConcrConcepts(HashMap<String, ConcreteConcept> ccH) {
		this.concrConcepts = ccH;
	}

		/**
	 * Zwraca zbiór Individuals.
	 * @return HashMap<String, Individual>
	 */
	public HashMap<String, Individual> getIndividuals() {
		return individuals;
	}

		/**
	 * Modyfikuje zbiór Individuals.
	 * @param iH nowy zbiór Individuals.
	 */
	public void setIndividuals(HashMap<String, Individual> iH) {
		this.individuals = iH;
	}

		/**
	 * Zwraca Query.
	 * @return Query
	 */
	public Query getQuery() {
		return query;
	}

		/**
	 * Modyfikuje pole query.
	 * @param q nowe Query.
	 */
	public void setQuery(Query q) {
		this.query = q;
	}

		/**
	 * Zwraca wartość pola NOW.
	 * @return NOW
	 */
	public double getNOW() {
		return NOW;
	}

		/**
	 * Zwraca wartość pola SELF.
	 * @return SELF
	 */
	public double getSELF() {
		return SELF;
	}

	/**
	 * Usuwa wszystkie obiekty z bazy wiedzy.
	 */	
	public void clear() {
		// Maps are emptied in place, not replaced, so any other holder of a reference to one of
		// them sees it empty.
		this.getConcepts().clear();
		this.getConcrConcepts().clear();
		this.getULineEvents().clear();
		this.getRoles().clear();
		this.getIndividuals().clear();
		this.getQuantifiers().clear();
		this.setQuery(null);
	}

		/**
	 * Zwraca bazę wiedzy w postaci stringa (tekstu) nadającego się do wyświetlenia lub zapisania w pliku.
	 * @return String
	 */
	public String toString() {
		// The order is concepts, concrete concepts, quantifiers, roles, then the query. Within
		// each group the order follows HashMap iteration and is not fixed. Individuals and ULine
		// events are not included.
		String s = "";
		Set<String> keys = concepts.keySet();
		Iterator<String> it = keys.iterator();
		while (it.hasNext()) {
			Concept c = concepts.get(it.next());
			s += c.toString();
		}
		
		keys = concrConcepts.keySet();
		it = keys.iterator();
		while (it.hasNext()) {
			ConcreteConcept c = concrConcepts.get(it.next());
			s += c.toString();
		}

		keys = quantifiers.keySet();
		it = keys.iterator();
		while (it.hasNext()) {
			Quantifier q = quantifiers.get(it.next());
			s += q.toString();
		}

		keys = roles.keySet();
		it = keys.iterator();
		while (it.hasNext()) {
			Role r = roles.get(it.next());
			s += r.toString();
		}

		if(getQuery() != null) s += getQuery().toString();

		return s;
	}

	/**
	 * Zapisuje bazę wiedzy do pliku xml.
	 * Do zapisu wykorzystywane są biblioteki JAXB, które tworzą automatycznie klasy, które wykorzystywane są
	 * bezpośrednio do zapisu lub można za ich pomocą odczytać plik XML.
	 * Nazwa pliku to znaczenie Query lub "MTBox", gdy brak Query.
	 * @throws IOException W przypadku niepowodzenia.
	 * @throws JAXBException W przypadku niepowodzenia.
	 */
	public synchronized void xmlSave() throws JAXBException, IOException {
		String fileName = "MTBox";
		// The file goes to the working directory as the query's meaning plus ".xml", or as
		// MTBox.xml when there is no query. An existing file of that name is overwritten.
		if(query != null) fileName = query.getMeaning();
		xmlSave(new File(fileName+".xml"));
	}

	/**
	 * Zapisuje bazę wiedzy do podanego pliku xml.
	 * @param file plik docelowy.
	 * @throws IOException W przypadku niepowodzenia.
	 * @throws JAXBException W przypadku niepowodzenia.
	 */
	public synchronized void xmlSave(File file) throws JAXBException, IOException {
		// The method is synchronized, so two saves on the same instance do not run at once.
		ObjectFactory factory = new ObjectFactory();
		TBoxType tboxType = factory.createTBoxType();
		//dodawanie Konceptów Konkretnych
		Set<String> keys = concrConcepts.keySet();
		Iterator<String> it = keys.iterator();
		while (it.hasNext()) {
			ConcreteConcept c = concrConcepts.get(it.next());
			SimpleConcept sc = factory.createSimpleConcept();
			TrapeziumType t = factory.createTrapeziumType();
			t.setName(c.getName()); t.setMeaning(c.getMeaning());
			t.setMinVal(c.getMinval()); t.setMaxVal(c.getMaxval());
			// Trapezium points a, b, c, d go to XA, XB, XC, XD in that order.
			t.setXA(c.geta()); t.setXB(c.getb()); t.setXC(c.getc()); t.setXD(c.getd());
			sc.setTrapezium(t);
			tboxType.getSimpleConcepts().add(sc);
		}
		//dodawanie Kwantyfikatorów
		keys = quantifiers.keySet();
		it = keys.iterator();
		while (it.hasNext()) {
			Quantifier q = quantifiers.get(it.next());
			QuantifierType qt = factory.createQuantifierType();
			TrapeziumType t = factory.createTrapeziumType();
			t.setName(q.getName()); t.setMeaning(q.getMeaning());
			t.setMinVal(q.getMinval()); t.setMaxVal(q.getMaxval());
			t.setXA(q.geta()); t.setXB(q.getb()); t.setXC(q.getc()); t.setXD(q.getd());
			// Beyond its trapezium, a quantifier writes only the relative flag.
			qt.setTrapezium(t); qt.setRelative(q.isRelative());
			tboxType.getQuantifiers().add(qt);
		}
		//dodawanie Ról
		keys = roles.keySet();
		it = keys.iterator();
		while (it.hasNext()) {
			Role r = roles.get(it.next());
			RoleType rt = factory.createRoleType();
			rt.setName(r.getName());
			tboxType.getRoles().add(rt);
		}
		//dodawanie Query
		QueryType qt = factory.createQueryType();
		if(query != null) {
			String queryClass = query.getClass().getName();
			System.out.println("queryClass: "+queryClass);
			// The match is on the exact runtime class name, so a subclass of RoleQuery or OpQuery
			// falls through both branches. The query element is then still written, with none of
			// its fields set.
			if(queryClass.equals("reasoner.RoleQuery")) {
				qt.setIsRoleQuery(true);
				// The temporal quantifier and the quantifier are optional. The role and concept
				// below are read without a null check and must be set.
				if(((RoleQuery)query).getTempq() != null) {
					qt.setTempQuantifier(((RoleQuery)query).getTempq().getName());
				}
				if(((RoleQuery)query).getQ() != null) {
					qt.setQuantifier(((RoleQuery)query).getQ().getName());
				}
				qt.setRole(((RoleQuery)query).getR().getName());
				qt.setConcept(((RoleQuery)query).getTc().getName());
			} else if(queryClass.equals("reasoner.OpQuery")) {
				qt.setIsRoleQuery(false);
				// Only the quantifier is optional here, and both concepts must be set.
				if(((OpQuery)query).getQ() != null) {
					qt.setQuantifier(((OpQuery)query).getQ().getName());
				}
				qt.setConcept(((OpQuery)query).getTc1().getName());
				qt.setOperator(((OpQuery)query).getOperator());
				qt.setConcept2(((OpQuery)query).getTc2().getName());
			}
			tboxType.setQuery(qt);
		}
		JAXBElement<TBoxType> tboxElement = factory.createTBox(tboxType);
		//zapisywanie bazy wiedzy
		JAXBContext context = JAXBContext.newInstance("tbox");
		Marshaller marshaller = context.createMarshaller(); 
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);//aby mialo pretty printera
		FileOutputStream out = new FileOutputStream(file);
		try {
			marshaller.marshal(tboxElement, out);
			out.flush();
		} finally {
			out.close();
		}
	}
}
