package draraDex;

// graph edge
class Edge {

        /**
         * Plain data holder with package-private fields and no methods.
         */
        int from, to;
        double len;
}
