/*
 * Checks how GoogleHtmlInfo extracts the suggested spelling and the hit count from result text,
 * yielding null or "-1" when a marker is missing.
 */
package melbeTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GoogleHtmlInfoTest {

	@Test
	public void litOrthographeEtOccurrencesEntreLeursMarques() {
		GoogleHtmlInfo google = new GoogleHtmlInfo();
		assertEquals("la maison grande", google.getOrthographe("Essayez avec cette orthographe : la maison grande  suite"));
		assertNull(google.getOrthographe("aucune proposition  ici"));
		assertNull(google.getOrthographe("orthographe : sans double espace"));
		// The count keeps the spaces around the number.
		assertEquals(" 1 230 ", google.getOccurrence("sur un total d'environ 1 230 pour la maison"));
		assertEquals("-1", google.getOccurrence("Aucun document ne correspond"));
		assertEquals("-1", google.getOccurrence("environ 12 sans la fin"));
	}
}
