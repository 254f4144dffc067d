/*
 * Groups the BDL operations an implementation must offer: availability search and ordering, the
 * reservation steps, hotel details, catalogue lookups and reservation persistence. Availability
 * results and hotels pass in and out as IBDLDisponibilidad and IBDLHotel, so steps chain by
 * handing one call's result to the next. The same List<List<String>> of distributions goes to the
 * search, the block and the confirm calls.
 */
package com.pelbevik.interfaces.BDL244;

import com.pelbevik.interfaces.data.BDL.IBdlCountries;
import com.pelbevik.interfaces.data.BDL.IBdlDestinations;
import com.pelbevik.interfaces.data.BDL.IBdlHotelDescriptions;
import com.pelbevik.interfaces.data.BDL.IBdlHotelDestinations;
import com.pelbevik.interfaces.data.BDL.IBdlReservas;
import com.pelbevik.interfaces.data.BDL.IBdlReservasMails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface IBDLFactory244 {
	public IBDLDisponibilidad getDisponibilidad(List<List<String>> distribuciones, List<String> roomCount, Calendar fechaIni, Calendar fechaFin, String idSesion, String numero_pagina, String codIdioma, String codZgeSup, boolean multihilo, String codigosDeHotel) throws Exception;
	/**
	 * Both ordering methods take an availability result and return one, so either can follow
	 * getDisponibilidad.
	 */
	public IBDLDisponibilidad ordenaHotelesASC(IBDLDisponibilidad dispo) throws Exception;
	public IBDLDisponibilidad ordenaHotelesDESC(IBDLDisponibilidad dispo) throws Exception;
	public IBDLHotel bloquearReserva(IBDLHotel hotel, Calendar fechaEntrada, Calendar fechaSalida, List<List<String>> distribuciones, int ofi, String nombreContrato, String idi, String codigoHotel, String codigoZona, String codigoClasificacion, List<String> seleccion, String tokenDeDispo) throws Exception;
	public IBDLHotel confirmarReserva(String idi, String idReserva, List<List<String>> distribuciones, IBDLHotel hotel) throws Exception;
	/**
	 * The two cancel methods share one signature, locator and office code included.
	 */
	public IBDLHotel cancelValuation(IBDLHotel hotel, String language, String locata, int officeCode) throws Exception;
	public IBDLHotel cancelConfirm(IBDLHotel hotel, String language, String locata, int officeCode) throws Exception;
	public IBDLHotel getHotel(String code, String languageCode);
	public IBDLHotel getHotelDetails(IBDLHotel hotel, String languageCode);
	public IBDLHotel getHotelDetails(String languageCode);
	public IBDLHotel getHotelImages(IBDLHotel hotel, String languageCode);
	public IBDLHotel getHDetailImagesGrouped(IBDLHotel hotel, String languageCode);
	public IBDLHotel getHDetailFacilitesGrouped(IBDLHotel hotel, String languageCode) throws Exception;
	public ArrayList<IBDLHotel> getDestinationHotels(String destination);
	public ArrayList<IBdlDestinations> getDestinations(String languageCode);
	/**
	 * Each catalogue getter takes a code and a language, the two key fields that every shown BDL
	 * catalogue entity holds.
	 */
	public IBdlCountries getCountry(String code, String languageCode);
	public IBdlDestinations getDestination(String code, String languageCode);
	public IBdlHotelDescriptions getHotelDescription(String code, String languageCode);
	public IBdlHotelDestinations getHotelDestination(String code, String languageCode);
	/**
	 * The reservation and mail methods work on the IBdl* interfaces, which HibernateBdlReservas
	 * and HibernateBdlReservasMails implement.
	 */
	public IBdlReservas getReserva(int id);
	public ArrayList<IBdlReservas> getReservas();
	public IBdlReservas setReserva(IBdlReservas reserva);
	public boolean delReserva(IBdlReservas reserva);
	public IBdlReservas getUltimaFactura();
	public IBdlReservasMails getReservaMail(int id);
	public IBdlReservasMails setReservaMails(IBdlReservasMails mail);
	/**
	 * These two match HibernateFacade's public methods, so an implementation extending it
	 * satisfies them by inheritance.
	 */
	public void clearSession();
	public void closeSession();
}
