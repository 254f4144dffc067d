/*
 * Checks the Hotelan side of the model against reservation HL-4001 (id 1) and villas 1001 and
 * 1002. It covers voucher mails, villa lookups and availability caching, pre-reservation and
 * confirmation, reservation storage, and the catalogue refresh run on a thread.
 */
package com.pelbevik.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbevik.data.hotelan.ddbb.hibernate.pojo.HibernateReservas;
import com.pelbevik.hotelan.client.IrqVillaAvailablePrice.Villa;
import com.pelbevik.hotelan.client.IrqVillaPreReservation.IrqVillaPreReservationResponse;

import java.util.GregorianCalendar;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Hotelan vouchers, villas, booking, reservations and the catalogue update.
 */
class HotelanTest extends ModelTest {
	/**
	 * Month index 5 is June, so arrival is 5 June 2027.
	 */
	GregorianCalendar llegada = new GregorianCalendar(2027, 5, 5);

	@Test
	void voucher() throws Exception {
		String tpv = model.sendVoucherHotelan("es", "2", "HL-4001");
		assertTrue(tpv.contains("antes del 19/05/2027") && tpv.contains("Factura: 2026-PV-12"));
		// With hlRadioTipoPago set to '2', the second mail checked below is the pending-transfer
		// one.
		execute("update HibernateReservas set hlRadioTipoPago = '2' where id = 1");
		assertTrue(new PCRSModel().sendVoucherHotelan("es", "2", "HL-4001", null, null, "voucherTPVPortVill", true).contains("OL4U Reservas S.L."));
		String mails = mails();
		assertTrue(mails.startsWith("Confirmación de su reserva HL-4001-1 Villa Can Sol TO marta.puig@mail.example"));
		assertTrue(mails.contains("Reserva pendiente de transferencia HL-4001-1 Villa Can Sol TO marta.puig@mail.example"));
		assertEquals(2, query("from HibernateReservasMails where hlIdReserva = 1").size());
	}

	@Test
	void villas() throws Exception {
		model.updateHotels();
		assertEquals("Stone house with a private pool.", model.getVilla("1001", "en").description);
		assertEquals("Finca", model.getVilla(model.getVilla("1002", "es"), "es").type);
		List<Villa> villas = model.getVillaAvailableRich("en", null, "MAL", null, llegada, 7, 4, 0, 1, "s1").getVilla();
		assertEquals("Villa Can Sol", villas.get(0).name);
		// 25% of 1750 gives an expected prepayment of 437.5.
		assertEquals(1750.0 * 25 / 100, villas.get(0).prepayment);
		// The repeated search is a hit, while the February and December searches are new, which
		// gives three en/s1 cache rows.
		model.getVillaAvailableRich("en", null, "MAL", null, llegada, 7, 4, 0, 1, "s1");
		for (int mes : new int[] {1, 11})
			model.getVillaAvailableRich("en", null, "MAL", null, new GregorianCalendar(2027, mes, 16 - mes), 7, 4, 0, 1, "s1");
		assertEquals(3, query("from HibernateGenCache where trdIdentificador like 'DISPO_idioma=en%s1'").size());
		assertEquals("Majorca", model.getDestinationList("en").destination.get("MAL"));
		assertEquals(2, model.getDestinationZoneList("es", "MAL").zone.size());
		assertEquals("Swimming pool", model.getFacilities("en").get("POOL"));
		assertEquals("Finca", model.getHotelTypes("es").get("FIN"));
	}

	@Test
	void booking() throws Exception {
		IrqVillaPreReservationResponse pre = model.getIrqVillaPreReservation("es", "1001", llegada, "7", "R6", "DE", "4", "0", "1", "Marta", "Puig", "1X", "C/ Mar 1", "07001", "Palma", "Baleares", "ES", "m@mail.example", "600", "");
		// (250 + 12 * 4) * 7 = 298 * 7 = 2086.0.
		assertEquals((250 + 12 * 4) * 7.0, pre.price);
		// A wrong cs value is refused; the right one gives a locator made of two dash-separated
		// parts.
		assertFalse(model.getIrqVillaConfirmReservation(pre.reserveId, "wrong").confirmed);
		assertEquals(2, model.getIrqVillaConfirmReservation(pre.reserveId, pre.cs).locata.split("-").length);
	}

	@Test
	void reservations() throws Exception {
		assertEquals("HL-4001", model.getReservaHotelan(1).getHlLocata());
		assertEquals(1, model.getReservaHotelanFromLocata("HL-4001").getId());
		// New reservations take ids from 100 upward.
		assertTrue(model.setReservaHotelan(new HibernateReservas()).getId() >= 100);
		assertEquals(12, model.getUltimaFacturaHotelan().getHlFacturaNumero());
		int filas = query("from HibernateReservasMails").size();
		// Id 0 yields an unsaved record, so saving it adds exactly one row.
		model.setReservaMailsHotelan(model.getReservaMailHotelan(0));
		assertEquals(filas + 1, query("from HibernateReservasMails").size());
	}

	@Test
	void update() throws Exception {
		model.updateHotels();
		// Spoils hlVilla on every hotel, then waits for the threaded update's mail before checking
		// that villa 1001 is readable by name again.
		execute("update HibernateHoteles set hlVilla = 'x'");
		model.updateHotelanThread();
		assertTrue(mail.waitForIncomingEmail(10000, 1));
		assertTrue(mails().startsWith("Actualización PortVill TO updates@mail.example"));
		assertEquals("Villa Can Sol", new PCRSModel().getVilla("1001", "es").name);
	}
}
