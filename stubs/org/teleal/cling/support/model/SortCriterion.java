// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: one sort criterion of a ContentDirectory Browse.
package org.teleal.cling.support.model;

public class SortCriterion {

    protected final boolean ascending;
    protected final String propertyName;

    public SortCriterion(boolean ascending, String propertyName) {
        this.ascending = ascending;
        this.propertyName = propertyName;
    }

    public static String toString(SortCriterion[] criteria) {
        StringBuilder sb = new StringBuilder();
        if (criteria != null)
            for (SortCriterion c : criteria)
                sb.append(sb.length() > 0 ? "," : "").append(c);
        return sb.toString();
    }

    @Override
    public String toString() {
        return (ascending ? "+" : "-") + propertyName;
    }
}
