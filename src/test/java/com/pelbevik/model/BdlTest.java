/*
 * Runs the BDL model end to end against the data and the mail server that ModelTest supplies. It
 * covers the batch entry point, voucher mails, availability with its cache, booking, catalogue
 * lookups and reservation storage. Expectations rest on stored rows such as reservations 189 and
 * 17 and hotels 100 and 200. Tests that change configuration or data restore it in a finally
 * block, so the other tests see the original values.
 */
package com.pelbevik.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbevik.data.BDL.ddbb.hibernate.pojo.HibernateBdlReservas;
import com.pelbevik.interfaces.BDL244.IBDLDisponibilidad;
import com.pelbevik.interfaces.data.BDL.IBdlReservas;
import com.pelbevik.webserviceClient.BDL244.BDLHotel;

import java.util.GregorianCalendar;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Main, the BDL voucher, availability, booking, catalogue and reservations.
 */
class BdlTest extends ModelTest {
	/**
	 * One room for two adults and no children, in the layout [adults, children, ages...] that
	 * booking's familia also uses.
	 */
	List<List<String>> dos = List.of(List.of("2", "0"));
	/**
	 * GregorianCalendar months start at 0, so 6 is July: the stay runs from 10 to 17 July 2027.
	 */
	GregorianCalendar ini = new GregorianCalendar(2027, 6, 10), fin = new GregorianCalendar(2027, 6, 17);

	@Test
	void main() throws Exception {
		// The expected invoice is one past the highest stored number, or 1 when none exists. Main
		// must assign it to reservation 189.
		IBdlReservas ultima = model.getUltimaFactura();
		int siguiente = ultima == null ? 1 : ultima.getBdlFacturaNumero() + 1;
		Main.main(new String[0]);
		assertEquals(siguiente, new PCRSModel().getReserva(189).getBdlFacturaNumero());
		// Waits up to 10 seconds for seven mails in total.
		assertTrue(mail.waitForIncomingEmail(10000, 1 + 3 + 3));
		String mails = mails();
		assertTrue(mails.contains("Confirmación de su reserva BDL-1189-189 Hotel Playa Sol TO ana.garcia@mail.example"));
		assertTrue(mails.contains("Factura: 2026-OL4U-" + siguiente));
		assertTrue(mails.contains("Reserva pendiente de transferencia BDL-1017-17 Hotel Playa Sol TO john.smith@mail.example"));
	}

	@Test
	void voucher() throws Exception {
		// Counted before sending, so the final check measures only the rows this test adds.
		int filas = query("from HibernateBdlReservasMails where bdlIdReserva = 189").size();
		String tpv = model.getVoucher("es", "", 189);
		// The template writes every space of the occupation as &nbsp;.
		assertTrue(tpv.contains("A pagar antes del 30/06/2027") && tpv.contains("2&nbsp;Adultos&nbsp;1&nbsp;niño&nbsp;(5&nbsp;años)"));
		assertTrue(model.getVoucher("en", "2", 17).contains("To be paid before 18/07/2027</p><p>Mediterranean Bank - OL4U Bookings Ltd"));
		// sendVoucher must return exactly the text that getVoucher rendered.
		assertEquals(tpv, model.sendVoucher("es", "", 189));
		model.reSendVoucher("es", "", 189);
		model.sendCancelVoucher("es", "", 189);
		model.sendVoucher("es", "2", 17, null, null, "voucherTPVCancel", true);
		assertTrue(mails().contains("Cancelación de su reserva BDL-1189-189 Hotel Playa Sol TO ana"));
		assertEquals(3 + 1 + 3 + 1, mail.getReceivedMessages().length);

		// Stores a malformed address for 189 and restores it in finally. The send must still
		// return text.
		execute("update HibernateBdlReservas set bdlEmail = 'bad@@mail' where id = 189");
		try {
			assertNotNull(new PCRSModel().sendVoucher("es", "", 189));
		} finally {
			execute("update HibernateBdlReservas set bdlEmail = 'ana.garcia@mail.example' where id = 189");
		}
		// The failed delivery is reported by a mail to the bookings address, naming the bad
		// address and the subject.
		assertTrue(mails().contains("Error en el envio a bad@@mail (Confirmación de su reserva BDL-1189-189 Hotel Playa Sol) TO reservas@"));
		// Four new mail rows for 189, and exactly one row addressed to the bookings address.
		assertEquals(filas + 4, query("from HibernateBdlReservasMails where bdlIdReserva = 189").size());
		assertEquals(1, query("from HibernateBdlReservasMails where bdlTo = 'reservas@ol4u.example'").size());
	}

	@Test
	void availability() throws Exception {
		IBDLDisponibilidad dispo = buscar();
		// Both sorts work in place on the one dispo object, so the second call reorders the first
		// call's result.
		assertEquals(List.of(385.0, 560.0), precios(model.ordenaHotelesASC(dispo)));
		assertEquals(List.of(560.0, 385.0), precios(model.ordenaHotelesDESC(dispo)));
		// Restricting the search to hotel codes "200,102" leaves one hotel.
		assertEquals(1, model.getDisponibilidad(dos, null, ini, fin, "web", "1", "CAS", "PMI", false, "200,102", null).getHoteles().size());

		// A hit stores nothing; an answer older than tiempoMinutosCaheDispo (30) is a miss, unless that is "0"
		buscar();
		// After two identical s1 searches only one cache row exists, because the second search was
		// a hit.
		assertEquals(1, query("from HibernateGenCache where trdIdentificador like 'DISPO__dis%s1'").size());
		// Months 1 and 11 are February and December. This gives stays of 11 to 15 February and 1
		// to 5 December 2027, each a new key under session s2.
		for (int mes : new int[] {1, 11})
			model.getDisponibilidad(dos, null, new GregorianCalendar(2027, mes, 12 - mes), new GregorianCalendar(2027, mes, 16 - mes), "web", "1", "CAS", "PMI", false, null, "s2");
		assertEquals(2, query("from HibernateGenCache where trdIdentificador like '%s2'").size());
		// Back-dating every row by 40 minutes puts it past the 30-minute limit, so the next search
		// misses and stores a new row.
		GregorianCalendar hace = new GregorianCalendar();
		hace.add(GregorianCalendar.MINUTE, -40);
		execute("update HibernateGenCache set trdFecha = ?1", hace);
		buscar();
		execute("update HibernateGenCache set trdFecha = ?1", hace);
		// The limit is set to 0 after rows are back-dated again, and restored to 30 in finally.
		execute("update HibernateGenConfig set genValor = '0' where genClave = 'tiempoMinutosCaheDispo'");
		try {
			buscar();
		} finally {
			execute("update HibernateGenConfig set genValor = '30' where genClave = 'tiempoMinutosCaheDispo'");
		}
		// The first row plus the one added after the expiry; the search run with limit 0 added
		// none.
		assertEquals(2, query("from HibernateGenCache where trdIdentificador like 'DISPO__dis%s1'").size());
	}

	private IBDLDisponibilidad buscar() throws Exception {
		return model.getDisponibilidad(dos, null, ini, fin, "web", "1", "CAS", "PMI", false, null, "s1");
	}

	private List<Double> precios(IBDLDisponibilidad dispo) {
		return dispo.getHoteles().stream().map(h -> ((BDLHotel) h).precio).toList();
	}

	@Test
	void booking() throws Exception {
		// Two adults and one child aged 5.
		List<List<String>> familia = List.of(List.of("2", "1", "5"));
		BDLHotel hotel = (BDLHotel) model.bloquearReserva(null, ini, fin, familia, 1, "STANDARD", "CAS", "100", "PMI", "HOTELFFFO4UFFF4EST", List.of("FAM"), "t1");
		assertEquals(910.0, hotel.precio);
		// Each step uses the hotel the previous step returned: confirmation needs its token, and
		// cancellation needs its locator.
		hotel = (BDLHotel) model.confirmarReserva("CAS", "500", familia, hotel);
		assertEquals("CONFIRMADA", hotel.estado);
		assertEquals(130.0, ((BDLHotel) model.cancelValuation(hotel, "CAS", hotel.locata, 1)).gastosCancelacion);
		assertEquals("CANCELADA", ((BDLHotel) model.cancelConfirm(hotel, "CAS", hotel.locata, 1)).estado);
	}

	@Test
	void catalogue() throws Exception {
		// The one-argument getHotelDetails below depends on this call having set the current
		// hotel.
		BDLHotel hotel = (BDLHotel) model.getHotel("100", "CAS");
		assertEquals("Hotel junto a la playa de Palma.", ((BDLHotel) model.getHotelDetails("CAS")).descripcion);
		assertEquals(3, ((BDLHotel) model.getHotelImages(hotel, "CAS")).imagenes.size());
		assertEquals(List.of("img/100-doble.jpg"), ((BDLHotel) model.getHDetailImagesGrouped(hotel, "CAS")).imagenesAgrupadas.get("Habitaciones"));
		assertEquals(2, ((BDLHotel) model.getHDetailFacilitesGrouped(model.getHotelDetails(hotel, "CAS"), "CAS")).facilidadesAgrupadas.get("General").size());
		assertEquals(2, model.getDestinationHotels("PMI").size());
		assertEquals(2, model.getDestinations("CAS").size());
		assertNotNull(model.getCountry("ES", "ENG"));
		assertNotNull(model.getHotelDescription("100", "ENG"));
		assertNotNull(model.getHotelDestination("200", "CAS"));
		// There is no English row for BCN, so the lookup gives null.
		assertNull(model.getDestination("BCN", "ENG"));
	}

	@Test
	void reservations() throws Exception {
		// Saving a blank reservation gives it an id, which brings the total to 3.
		IBdlReservas nueva = model.setReserva(new HibernateBdlReservas());
		assertEquals(3, model.getReservas().size());
		assertTrue(model.delReserva(model.getReserva(nueva.getId())));
		assertNull(model.getReserva(nueva.getId()));
		// The id of this object no longer has a row, so the second delete is refused.
		assertFalse(model.delReserva(nueva));
	}
}
