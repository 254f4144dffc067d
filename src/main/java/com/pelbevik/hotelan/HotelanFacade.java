/*
 * Combines static calls to provider.HotelanService for live data with the per-thread Hibernate
 * session inherited for local tables. Villas go from the service through XMLStreamUtil into
 * HibernateHoteles rows, one per id and language; getVilla reads them back, and
 * getVillaAvailableRich lays live offers over them. Reservations and mails are plain reads and
 * merges, all on the calling thread's session, which stays open until closeSession.
 */
package com.pelbevik.hotelan;

import com.pelbevik.commonServices.ddbb.HibernateFacade;
import com.pelbevik.commonServices.util.XMLStreamUtil;
import com.pelbevik.data.hotelan.ddbb.hibernate.pojo.HibernateHoteles;
import com.pelbevik.data.hotelan.ddbb.hibernate.pojo.HibernateReservas;
import com.pelbevik.data.hotelan.ddbb.hibernate.pojo.HibernateReservasMails;
import com.pelbevik.hotelan.client.IrqDestinationList.IrqDestinationListResponse;
import com.pelbevik.hotelan.client.IrqDestinationZoneList.IrqDestinationZoneListResponse;
import com.pelbevik.hotelan.client.IrqVillaAvailablePrice.IrqVillaAvailablePriceResponse;
import com.pelbevik.hotelan.client.IrqVillaAvailablePrice.Villa;
import com.pelbevik.hotelan.client.IrqVillaConfirmReservation.IrqVillaConfirmReservationResponse;
import com.pelbevik.hotelan.client.IrqVillaPreReservation.IrqVillaPreReservationResponse;

import java.util.Calendar;
import java.util.Map;
import provider.HotelanService;

/**
 * The Hotelan villa provider: its web service (provider.HotelanService), the local copy of its
 * villas, and the villa reservations and their mails.
 */
public class HotelanFacade extends HibernateFacade {

	/**
	 * These four pass straight to the static HotelanService and read nothing local.
	 */
	public Map<String, String> getFacilities(String lang) throws Exception {
		return HotelanService.getFacilities(lang);
	}

	public Map<String, String> getHotelTypes(String lang) throws Exception {
		return HotelanService.getHotelTypes(lang);
	}

	public IrqDestinationListResponse getDestinationList(String idioma) throws Exception {
		return HotelanService.getDestinationList(idioma);
	}

	public IrqDestinationZoneListResponse getDestinationZoneList(String idioma, String destinationId) throws Exception {
		return HotelanService.getDestinationZoneList(idioma, destinationId);
	}

	/**
	 * Takes every villa of the provider, in each of its languages, into the local copy.
	 */
	public void updateHotels() throws Exception {
		// Each guarda commits its own transaction, so a failure stops the loop and leaves the
		// villas saved before it in place.
		for (String id : HotelanService.getVillaIds())
			for (String idioma : HotelanService.IDIOMAS)
				guarda(id, idioma);
	}

	/**
	 * Refreshes every villa the local copy holds from the provider.
	 */
	public void update() throws Exception {
		// The type witness makes each row an Object[] of the two selected columns; all rows are
		// loaded before the first save.
		for (Object[] row : this.<Object[]>list("select hlIdHotel, hlIdioma from HibernateHoteles"))
			guarda((String) row[0], (String) row[1]);
	}

	private void guarda(String id, String idioma) {
		// The key joins id and language with a slash, e.g. "123/es", so merge updates an existing
		// row for that pair instead of adding one, and resets its date.
		save(new HibernateHoteles(id, idioma, XMLStreamUtil.xmlSaveObject(HotelanService.getVilla(id, idioma))));
	}

	/**
	 * Null when the pair has no stored row; otherwise each call builds a fresh Villa from the XML,
	 * so changes to it do not reach the table.
	 */
	public Villa getVilla(String vill, String lang) {
		String xml = first("select hlVilla from HibernateHoteles where hlIdHotel = ?1 and hlIdioma = ?2", vill, lang);
		return xml == null ? null : (Villa) XMLStreamUtil.xmlLoadObject(xml);
	}

	public Villa getVilla(Villa vill, String lang) {
		return getVilla(vill.id, lang);
	}

	/**
	 * The provider's availability, each villa completed from the local copy and given its
	 * prepayment: prepago percent of its price.
	 */
	public IrqVillaAvailablePriceResponse getVillaAvailableRich(String prepago, String idioma, String hotelId, String destinationId, String zoneId,
			Calendar arrival, Integer nights, Integer adults, Integer children, Integer infants) throws Exception {
		IrqVillaAvailablePriceResponse ret = HotelanService.getVillaAvailablePrice(hotelId, destinationId, zoneId, nights, adults, children);
		for (int i = 0; i < ret.getVilla().size(); i++) {
			// Falls back to the offer itself when no local copy exists in idioma.
			Villa oferta = ret.getVilla().get(i), v = getVilla(oferta, idioma);
			if (v == null)
				v = oferta;
			// The room, board and price of the search overwrite whatever the stored copy holds.
			v.roomId = oferta.roomId;
			v.boardId = oferta.boardId;
			v.price = oferta.price;
			// E.g. price 480.0 and prepago "25" give 120.0; a non-numeric prepago throws
			// NumberFormatException, and with no villas it is never parsed.
			v.prepayment = v.price * Double.parseDouble(prepago) / 100;
			ret.getVilla().set(i, v);
		}
		return ret;
	}

	public IrqVillaPreReservationResponse getIrqVillaPreReservation(String idioma, String hotelId,
			Calendar arrival, String nights, String roomId, String boardId,
			String adults, String children, String infants, String clientName, String clientSurname,
			String clientDocument, String clientAddress, String clientZipCode,
			String clientCity, String clientRegion, String clientCountry,
			String clientEmail, String clientTelephone, String remarks) throws Exception {
		// Non-numeric or null nights, adults or children throw NumberFormatException before the
		// service is called.
		return HotelanService.getIrqVillaPreReservation(hotelId, Integer.parseInt(nights), roomId, boardId, Integer.parseInt(adults), Integer.parseInt(children));
	}

	public IrqVillaConfirmReservationResponse getIrqVillaConfirmReservation(String reserveId, String cs) throws Exception {
		return HotelanService.getIrqVillaConfirmReservation(reserveId, cs);
	}

	/**
	 * The int boxes to Integer, matching the id type; the result is null when no row has it.
	 */
	public HibernateReservas getReserva(int idReserva) {
		return get(HibernateReservas.class, idReserva);
	}

	public HibernateReservas getReservaFromLocata(String locata) {
		return first("from HibernateReservas where hlLocata = ?1", locata);
	}

	/**
	 * The returned object, not res, is the managed copy and carries any newly generated id.
	 */
	public HibernateReservas setReserva(HibernateReservas res) {
		return save(res);
	}

	/**
	 * Id 0 gives a new record, not yet saved.
	 */
	public HibernateReservasMails getReservaMail(int idReservaMail) {
		// The new object's id is null, so setReservaMails inserts it; a nonzero id with no row
		// gives null.
		return idReservaMail == 0 ? new HibernateReservasMails() : get(HibernateReservasMails.class, idReservaMail);
	}

	public HibernateReservasMails setReservaMails(HibernateReservasMails res) {
		return save(res);
	}

	public HibernateReservas getUltimaFactura() {
		// E.g. invoice numbers null, 0, 7 and 12 give the row with 12; the result is null when
		// none is above 0.
		return first("from HibernateReservas where hlFacturaNumero > 0 order by hlFacturaNumero desc");
	}
}
