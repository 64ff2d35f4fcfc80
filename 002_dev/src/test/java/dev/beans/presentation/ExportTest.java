/*
 * Tests BeanPresentationExporter over a small Person bean bound through PresentationRegistry.
 * Column templates with ${...} paths produce a header row of names and then one delimited row per
 * bean; by default values are quoted and names are not. Booleans can be printed as yes or no, and
 * a missing array element renders as empty text. Columns can be looked up by name and disabled,
 * and quoting can be set separately for names and values. The last test checks the presentation
 * lists the bean's properties in name order.
 */
package dev.beans.presentation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExportTest {
    /**
     * Person exposes name, active (through isActive), friends and tags; tags holds the lower-cased
     * name, which the Friend column reads as ${tags[0]}.
     */
    public static class Person {
        private final String name;
        private final boolean active;
        private final Person[] friends;

        public Person(String name, boolean active, Person... friends) {
            this.name = name;
            this.active = active;
            this.friends = friends;
        }

        public String getName() {
            return name;
        }

        public boolean isActive() {
            return active;
        }

        public Person[] getFriends() {
            return friends;
        }

        public List<String> getTags() {
            return Collections.singletonList(name.toLowerCase());
        }
    }

    private final BeanPresentation presentation = PresentationRegistry.getInstance().bind(Person.class, null);

    @Test
    void beansAreExportedAsDelimitedRows() {
        BeanPresentationExporter exporter = new BeanPresentationExporter(new String[][] {
            { "Name", "${name}" }, { "Active", "${active}" }, { "Friend", "${friends[0].name} (${tags[0]})" } }, presentation);
        exporter.setBooleanFormat(BeanPresentationExporter.BOOLEAN_FORMAT_YES_NO);
        StringBuffer out = new StringBuffer();
        exporter.appendList(Arrays.asList(new Person("Ann", true, new Person("Bob", false)), new Person("Cy", false)), ";", out);
        // Cy has no friends, so ${friends[0].name} renders empty and the cell becomes " (cy)";
        // rows are joined by newlines with none after the last.
        assertEquals("Name;Active;Friend\n\"Ann\";\"yes\";\"Bob (ann)\"\n\"Cy\";\"no\";\" (cy)\"", out.toString());
    }

    @Test
    void columnsCanBeFoundDisabledAndQuoted() {
        BeanPresentationExporter exporter = new BeanPresentationExporter(presentation);
        exporter.getItems().add(new ExportColumn("N", "${name}"));
        exporter.getItems().add(new ExportColumn("A", "${active}"));
        exporter.findItem("A").setEnabled(false);
        exporter.setQuoteNames(true);
        exporter.setQuoteValues(false);
        StringBuffer out = new StringBuffer();
        exporter.appendList(Collections.singletonList(new Person("Ann", true)), ",", out);
        // With A disabled only N is exported, and the name is quoted while the value is not.
        assertEquals("\"N\"\nAnn", out.toString());
    }

    @Test
    void presentationListsTheProperties() {
        assertEquals(Arrays.asList("active", "friends", "name", "tags"), Arrays.asList(presentation.getPropertyNames().toArray()));
    }
}
