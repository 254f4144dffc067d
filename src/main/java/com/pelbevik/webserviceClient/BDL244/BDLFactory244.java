/*
 * Maps the IBDLFactory244 calls onto static BDLService calls for live data. Catalogue, reservation
 * and mail tables are read through HQL with the inherited HibernateFacade helpers. Many interface
 * parameters are accepted but not passed on. The only state is hotelActual, which getHotel,
 * getHotelDetails, bloquearReserva and confirmarReserva set. getHotelDetails(String) therefore
 * depends on one of them having run first. Several methods cast the given IBDLHotel to BDLHotel,
 * so they need hotels built by this package.
 */
package com.pelbevik.webserviceClient.BDL244;

import com.pelbevik.commonServices.ddbb.HibernateFacade;
import com.pelbevik.data.BDL.ddbb.hibernate.pojo.HibernateBdlReservas;
import com.pelbevik.data.BDL.ddbb.hibernate.pojo.HibernateBdlReservasMails;
import com.pelbevik.interfaces.BDL244.IBDLDisponibilidad;
import com.pelbevik.interfaces.BDL244.IBDLFactory244;
import com.pelbevik.interfaces.BDL244.IBDLHotel;
import com.pelbevik.interfaces.data.BDL.IBdlCountries;
import com.pelbevik.interfaces.data.BDL.IBdlDestinations;
import com.pelbevik.interfaces.data.BDL.IBdlHotelDescriptions;
import com.pelbevik.interfaces.data.BDL.IBdlHotelDestinations;
import com.pelbevik.interfaces.data.BDL.IBdlReservas;
import com.pelbevik.interfaces.data.BDL.IBdlReservasMails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import provider.BDLService;

/**
 * The BDL hotel provider of a site: its web service (provider.BDLService) and its tables of
 * reservations, reservation mails and catalogue.
 */
public class BDLFactory244 extends HibernateFacade implements IBDLFactory244 {
	/**
	 * Holds only the latest hotel; each call that assigns it replaces it.
	 */
	private IBDLHotel hotelActual;

	// The provider's calls and tables take no site
	public BDLFactory244(String site) {
	}

	public IBDLDisponibilidad getDisponibilidad(List<List<String>> distribuciones, List<String> roomCount, Calendar fechaIni, Calendar fechaFin, String idSesion, String numero_pagina, String codIdioma, String codZgeSup, boolean multihilo, String codigosDeHotel) throws Exception {
		// Only the distributions, stay dates, page, zone and hotel codes reach the service.
		// roomCount, idSesion, codIdioma and multihilo are dropped.
		return BDLService.getDisponibilidad(distribuciones, fechaIni, fechaFin, numero_pagina, codZgeSup, codigosDeHotel);
	}

	public IBDLDisponibilidad ordenaHotelesASC(IBDLDisponibilidad dispo) throws Exception {
		// Sorts the list in place and returns the same object. Every hotel must be a BDLHotel, and
		// a null precio throws when compared. For example, prices 560 and 385 become 385, 560.
		dispo.getHoteles().sort(Comparator.comparing(h -> ((BDLHotel) h).precio));
		return dispo;
	}

	public IBDLDisponibilidad ordenaHotelesDESC(IBDLDisponibilidad dispo) throws Exception {
		// Negating the price reverses the order: keys -560 and -385 put 560 first. Hotels with
		// equal prices keep their order, because List.sort is stable.
		dispo.getHoteles().sort(Comparator.comparing(h -> -((BDLHotel) h).precio));
		return dispo;
	}

	public IBDLHotel bloquearReserva(IBDLHotel hotel, Calendar fechaEntrada, Calendar fechaSalida, List<List<String>> distribuciones, int ofi, String nombreContrato, String idi, String codigoHotel, String codigoZona, String codigoClasificacion, List<String> seleccion, String tokenDeDispo) throws Exception {
		// Passes hotel code, dates, distributions, contract name, selection and token. The hotel,
		// ofi, idi, codigoZona and codigoClasificacion arguments go unused. The locked hotel
		// becomes hotelActual.
		return hotelActual = BDLService.bloquearReserva(codigoHotel, fechaEntrada, fechaSalida, distribuciones, nombreContrato, seleccion, tokenDeDispo);
	}

	public IBDLHotel confirmarReserva(String idi, String idReserva, List<List<String>> distribuciones, IBDLHotel hotel) throws Exception {
		// Needs only the token carried by the given hotel, such as the one bloquearReserva
		// returned. idi, idReserva and distribuciones are unused.
		return hotelActual = BDLService.confirmarReserva(((BDLHotel) hotel).token);
	}

	public IBDLHotel cancelValuation(IBDLHotel hotel, String language, String locata, int officeCode) throws Exception {
		// Only the locator reaches the service, and the result does not replace hotelActual.
		return BDLService.cancelValuation(locata);
	}

	public IBDLHotel cancelConfirm(IBDLHotel hotel, String language, String locata, int officeCode) throws Exception {
		// Sends only the locator, as cancelValuation does, and leaves hotelActual unchanged.
		return BDLService.cancelConfirm(locata);
	}

	public IBDLHotel getHotel(String code, String languageCode) {
		// Fetches by code alone and ignores languageCode.
		return hotelActual = BDLService.getHotel(code);
	}

	public IBDLHotel getHotelDetails(IBDLHotel hotel, String languageCode) {
		// The hotel must be a BDLHotel; the returned hotel replaces hotelActual.
		return hotelActual = BDLService.getHotelDetails((BDLHotel) hotel);
	}

	/**
	 * The details of the last hotel this factory gave out.
	 */
	public IBDLHotel getHotelDetails(String languageCode) {
		// If nothing has set hotelActual yet, a null hotel is passed on.
		return getHotelDetails(hotelActual, languageCode);
	}

	public IBDLHotel getHotelImages(IBDLHotel hotel, String languageCode) {
		// This method and the two grouped lookups below do not update hotelActual.
		return BDLService.getHotelImages((BDLHotel) hotel);
	}

	public IBDLHotel getHDetailImagesGrouped(IBDLHotel hotel, String languageCode) {
		return BDLService.getHDetailImagesGrouped((BDLHotel) hotel);
	}

	public IBDLHotel getHDetailFacilitesGrouped(IBDLHotel hotel, String languageCode) throws Exception {
		return BDLService.getHDetailFacilitesGrouped((BDLHotel) hotel);
	}

	public ArrayList<IBDLHotel> getDestinationHotels(String destination) {
		return BDLService.getDestinationHotels(destination);
	}

	public ArrayList<IBdlDestinations> getDestinations(String languageCode) {
		// Sorted by name within one language.
		return list("from HibernateBdlDestinations where bdlIdioma = ?1 order by bdlNombre", languageCode);
	}

	public IBdlCountries getCountry(String code, String languageCode) {
		return first("from HibernateBdlCountries where bdlCodigo = ?1 and bdlIdioma = ?2", code, languageCode);
	}

	public IBdlDestinations getDestination(String code, String languageCode) {
		// Returns null when no row matches, as the catalogue test expects for BCN in English.
		return first("from HibernateBdlDestinations where bdlCodigo = ?1 and bdlIdioma = ?2", code, languageCode);
	}

	public IBdlHotelDescriptions getHotelDescription(String code, String languageCode) {
		return first("from HibernateBdlHotelDescriptions where bdlCodigo = ?1 and bdlIdioma = ?2", code, languageCode);
	}

	public IBdlHotelDestinations getHotelDestination(String code, String languageCode) {
		return first("from HibernateBdlHotelDestinations where bdlCodigo = ?1 and bdlIdioma = ?2", code, languageCode);
	}

	public IBdlReservas getReserva(int id) {
		return get(HibernateBdlReservas.class, id);
	}

	public ArrayList<IBdlReservas> getReservas() {
		// Returns all reservations, with no site filter.
		return list("from HibernateBdlReservas order by id");
	}

	public IBdlReservas setReserva(IBdlReservas reserva) {
		return save(reserva);
	}

	public boolean delReserva(IBdlReservas reserva) {
		// Refuses null, a reservation never saved (null id) and one no longer stored. Deleting the
		// same object twice therefore gives true and then false.
		if (reserva == null || reserva.getId() == null || getReserva(reserva.getId()) == null)
			return false;
		delete(reserva);
		return true;
	}

	public IBdlReservas getUltimaFactura() {
		// Gives the reservation with the highest invoice number, or null when no number is above
		// 0.
		return first("from HibernateBdlReservas where bdlFacturaNumero > 0 order by bdlFacturaNumero desc");
	}

	/**
	 * Id 0 gives a new record, not yet saved.
	 */
	public IBdlReservasMails getReservaMail(int id) {
		return id == 0 ? new HibernateBdlReservasMails() : get(HibernateBdlReservasMails.class, id);
	}

	public IBdlReservasMails setReservaMails(IBdlReservasMails mail) {
		// A record from getReservaMail(0) is stored for the first time here.
		return save(mail);
	}
}
