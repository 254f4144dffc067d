/*
 * Gives remote callers one model object for hotel and villa bookings, forwarding catalogue,
 * availability, reservation and site-content calls to three back ends held in fields: modelGen for
 * configuration, language resources, caching, tracking and mail templates, bdl for hotel bookings,
 * and hotelan for villa bookings. Availability searches first look in a database cache keyed per
 * session, and a non-empty result from the back end is written there afterwards, when
 * configuration enables caching. Voucher mails take two steps. An attribute table is built from a
 * stored reservation, its serialized hotel, configuration values and language resources, then
 * rendered through a named template and sent, and each send is logged as a reservation mail
 * record.
 */
package com.pelbevik.model;

import com.pelbevik.commonServices.thread.ThreadException;
import com.pelbevik.commonServices.thread.ThreadManager;
import com.pelbevik.commonServices.util.AppModelProperties;
import com.pelbevik.commonServices.util.HTMLUtil;
import com.pelbevik.commonServices.util.SerializableHelper;
import com.pelbevik.commonServices.util.SystemHelper;
import com.pelbevik.commonServices.util.XMLStreamUtil;
import com.pelbevik.data.hotelan.ddbb.hibernate.pojo.HibernateReservas;
import com.pelbevik.data.hotelan.ddbb.hibernate.pojo.HibernateReservasMails;
import com.pelbevik.hotelan.HotelanFacade;
import com.pelbevik.hotelan.client.IrqDestinationList.IrqDestinationListResponse;
import com.pelbevik.hotelan.client.IrqDestinationZoneList.IrqDestinationZoneListResponse;
import com.pelbevik.hotelan.client.IrqVillaAvailablePrice.IrqVillaAvailablePriceResponse;
import com.pelbevik.hotelan.client.IrqVillaAvailablePrice.Villa;
import com.pelbevik.hotelan.client.IrqVillaConfirmReservation.IrqVillaConfirmReservationResponse;
import com.pelbevik.hotelan.client.IrqVillaPreReservation.IrqVillaPreReservationResponse;
import com.pelbevik.interfaces.BDL244.IBDLContrato;
import com.pelbevik.interfaces.BDL244.IBDLDisponibilidad;
import com.pelbevik.interfaces.BDL244.IBDLDistribucion;
import com.pelbevik.interfaces.BDL244.IBDLFactory244;
import com.pelbevik.interfaces.BDL244.IBDLHotel;
import com.pelbevik.interfaces.data.BDL.IBdlCountries;
import com.pelbevik.interfaces.data.BDL.IBdlDestinations;
import com.pelbevik.interfaces.data.BDL.IBdlHotelDescriptions;
import com.pelbevik.interfaces.data.BDL.IBdlHotelDestinations;
import com.pelbevik.interfaces.data.BDL.IBdlReservas;
import com.pelbevik.interfaces.data.BDL.IBdlReservasMails;
import com.pelbevik.interfaces.data.gen.IGenBanners01;
import com.pelbevik.interfaces.data.gen.IGenCache;
import com.pelbevik.interfaces.data.gen.IGenErrores;
import com.pelbevik.interfaces.data.gen.IGenImages;
import com.pelbevik.interfaces.data.gen.IGenMenus;
import com.pelbevik.interfaces.data.gen.IGenMetas;
import com.pelbevik.interfaces.data.gen.IGenMonitor;
import com.pelbevik.interfaces.data.gen.IGenScripts;
import com.pelbevik.interfaces.data.gen.IGenStyles;
import com.pelbevik.interfaces.data.gen.IGenTracking;
import com.pelbevik.interfaces.data.gen.IMenu;
import com.pelbevik.interfaces.model.gen.sesion.ISesion;
import com.pelbevik.model.gen.facade.ModelGenFacade;
import com.pelbevik.webserviceClient.BDL244.BDLFactory244;

import java.io.Serializable;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extending UnicastRemoteObject exports each new instance for RMI calls as soon as it is
 * constructed, so the constructor can fail with a RemoteException when export fails.
 */
public class PCRSModel  extends UnicastRemoteObject implements Serializable{
	/**
	 * Each instance creates its own facades here, and every method of the class works through
	 * these same objects, so session state held inside them is shared by all calls on this
	 * instance.
	 */
	private ModelGenFacade modelGen = new ModelGenFacade("OL4U");
	private AppModelProperties appModelproperties = new AppModelProperties();
	private IBDLFactory244 bdl = new BDLFactory244("OL4U");
	private HotelanFacade hotelan = new HotelanFacade();
	
	private static final long serialVersionUID = 1L;
	
	public PCRSModel() throws Exception{
		super();
	}
	
	/**
	 * Facility and hotel-type maps come straight from the hotelan facade for the given language,
	 * with no caching in this class.
	 */
	public Map <String, String> getFacilities(String lang) throws Exception {
		return hotelan.getFacilities(lang);
	}
	public Map <String, String> getHotelTypes(String lang) throws Exception {
		return hotelan.getHotelTypes(lang);
	}
	
	/**
	 * Builds a dd/MM/yyyy string. Day and month are zero-padded to two digits, and the year is
	 * printed as Calendar returns it.
	 */
	public String formatDate(Calendar date){
		try{
			// Calendar.MONTH is zero-based, so 1 is added. For example, month index 2 and day 5
			// become "03" and "05", giving "05/03/" followed by the year.
			String month = String.valueOf(date.get(Calendar.MONTH) + 1);
			String day   = String.valueOf(date.get(Calendar.DAY_OF_MONTH));
			if(month.length() == 1)
				month    = "0" + month;
			if(day.length() == 1)
				day      = "0" + day;
			return day + "/" + month + "/" + String.valueOf(date.get(Calendar.YEAR));
		}catch(Exception e){
			// Any exception, such as a null calendar, is swallowed and turned into a null result.
			return null;
		}
	}
	/**
	 * The double is converted to a BigDecimal of its exact binary value and then rounded by
	 * DecimalFormat's default HALF_EVEN mode. Thousands are grouped with a dot, and the decimal
	 * separator is a comma. For example, 1234.5 gives "1.234,50".
	 */
	public String twoDecimalFormat(Double dbl){
		// A null Double fails here with a NullPointerException while unboxing. Because the exact
		// binary value is used, 0.125 (exact in binary) rounds half-even to "0,12", and 2.675
		// (stored slightly below) gives "2,67".
		BigDecimal d = new BigDecimal(dbl);
		DecimalFormat df = new DecimalFormat("#,##0.00");
		DecimalFormatSymbols decimal = new DecimalFormatSymbols();
		decimal.setDecimalSeparator(',');
		decimal.setGroupingSeparator('.');
		df.setDecimalFormatSymbols(decimal);
		return df.format(d);
	}
	/**
	 * Builds the attribute table that the voucher templates and sendVoucher read for a bdl
	 * reservation id. idi selects the language resources and the map language, and numCuenta
	 * selects which account resources are used for bank-transfer payments. Hashtable rejects null
	 * keys and values, so each value put here must be non-null or the call fails with a
	 * NullPointerException.
	 */
	private Hashtable<String, Object> getAtt(String idi, String numCuenta, int idReserva) throws Exception{
		IBdlReservas reser = bdl.getReserva(idReserva);
		String hotelStr = reser.getBdlHotel();
		// The hotel is stored on the reservation as an XML string and rebuilt here. Every
		// contract-based value below uses only its first contract.
		IBDLHotel hotel = (IBDLHotel) XMLStreamUtil.xmlLoadObject(hotelStr);
		
		Hashtable<String, Object> att = new Hashtable<String, Object>();
		att.put("hotel",   hotel);
		att.put("reserva", reser);
		// Builds a map link centred on the hotel's latitude and longitude, with idi as the
		// interface language and a fixed zoom level.
		att.put("urlMaps", "https://maps.google.com/maps?q="+hotel.getLatitud()+","+hotel.getLongitud()+"&hl="+idi+"&z=19");
		att.put("hoy",     formatDate(new GregorianCalendar()));
		GregorianCalendar cal = new GregorianCalendar();
		// Calendar.setTime throws on a null date, so the reservation must carry entry and exit
		// dates.
		Date fecha = reser.getBdlEntrada();
		cal.setTime(fecha);
		att.put("fechaEntrada", formatDate(cal));
		cal = new GregorianCalendar();
		fecha = reser.getBdlSalida();
		cal.setTime(fecha);
		att.put("fechaSalida",  formatDate(cal));
		
		// Only the first contract's distributions are used, so a hotel with no contracts fails
		// here with an IndexOutOfBoundsException. Each distribution counts as one room.
		List<IBDLDistribucion> distribuciones = hotel.getContratos().get(0).getDistribuciones();
		att.put("numHabitaciones", distribuciones.size());
		
		// One HTML table row whose "&datos&" placeholder is replaced by each occupancy or room
		// line in the distribution loop below.
		String strTemplate = "<tr>\n";
		strTemplate += "<td colspan=\"2\">&nbsp;</td>\n";
		strTemplate += "<td>\n";
		strTemplate += "<font color=\"#666666\" face=\"Arial\" size=\"2\">&datos&</font></td>\n";
		strTemplate += "<td>&nbsp;</td>\n";
		strTemplate += "</tr>\n";
		
		//IVA, Total i pagado
		String ivaStr = this.getGenConfig().get("IVA");
		// A non-numeric IVA setting throws NumberFormatException and aborts the whole voucher.
		Double iva          = Double.parseDouble(ivaStr);
		Double pagado       = reser.getBdlImportePagado();
		Double total        = reser.getBdlImporteTotal();
		Double resto        = total - pagado;
		Double impGastos    = reser.getBdlGastos();
		// The tax is taken as a percentage of the amount paid, and the base is the rest. For
		// example, IVA "10" and pagado 110 give importeIva 11 and baseImponible 99, shown as
		// "11,00" and "99,00".
		Double importeIva   = pagado * (iva/100);
		Double baseImponible= pagado - importeIva;
		// Only the dot is swapped for a comma, so a setting of "7.5" displays as "7,5".
		att.put("iva",            ivaStr.replace(".", ","));
		att.put("total",          this.twoDecimalFormat(total));
		att.put("gastos",         this.twoDecimalFormat(impGastos));
		att.put("pagado",         this.twoDecimalFormat(pagado));
		att.put("resto",          this.twoDecimalFormat(resto));
		att.put("importeIva",     this.twoDecimalFormat(importeIva));
		att.put("baseImponible",  this.twoDecimalFormat(baseImponible));
		// Keeps the part after the first dash: "AB-123" gives "123", and "A-B-C" gives "B". A
		// locata with no dash throws ArrayIndexOutOfBoundsException.
		att.put("BDLLocata",      reser.getBdlLocata().split("-")[1]);
		
		Hashtable<String, String> textos = this.getHashResources(idi);
		// Dots become underscores so templates can use the keys. For example,
		// lang.gen.crs.i_comentarios becomes lang_gen_crs_i_comentarios, which is read below and
		// by sendVoucher. A resource whose converted key matches an earlier attribute replaces it,
		// and puts after this loop replace matching resources.
		for (Map.Entry<String, String> txt : textos.entrySet()) {
			String key = txt.getKey().replace(".", "_");
			att.put(key, txt.getValue());
		}
		String comentarios = "";
		IBDLContrato contract = hotel.getContratos().get(0);
		// Each contract comment keeps only the text after its first "##TYPE##" marker, up to a
		// second marker if there is one. A comment without the marker throws
		// ArrayIndexOutOfBoundsException.
		if (contract.getComentarios()!=null && contract.getComentarios().size()>0){
			for (int i=0; i<contract.getComentarios().size(); i++){
				String coment = contract.getComentarios().get(i);
				coment = coment.split("##TYPE##")[1];
				comentarios += coment+"\n";
			}
		}
		// Newlines become HTML breaks. The labelled block is added only when at least one comment
		// exists, so templates can test for the "comentarios" key being absent.
		comentarios = comentarios.replace("\n", "<br>");
		if (!comentarios.equals("")){
			comentarios = "<strong>" + att.get("lang_gen_crs_i_comentarios")  + ":</strong><br>" + comentarios ;
			att.put("comentarios", comentarios);
		}	
		
		// The label comes from the resources loaded above. If it is missing, the concatenation
		// below starts with the text "null".
		String antesDe = (String) att.get("lang_gen_crs_i_aPagarAntesDe");	
		Date gastos = reser.getBdlFechaGastos();
		// cal still holds the exit date. setTime replaces its whole instant with the charge date
		// before the offset is applied.
		cal.setTime(gastos);
		// The transfer lead time is the default. Payment type "1" switches to the card lead time,
		// and type "2" keeps the transfer one and adds the bank details. Any other value keeps the
		// default and adds neither tipoTPV nor tipoTransfer.
		String diasAntes = this.getGenConfig().get("diasDeAntelacionAcobrarTodoTransfer");
		if (reser.getBdlRadioTipoPago().equals("1")){
			diasAntes = this.getGenConfig().get("diasDeAntelacionAcobrarTodoTPV");
			att.put("tipoTPV",        reser.getBdlRadioTipoPago());
		}else
			if (reser.getBdlRadioTipoPago().equals("2")){
				diasAntes = this.getGenConfig().get("diasDeAntelacionAcobrarTodoTransfer");
				att.put("tipoTransfer",        reser.getBdlRadioTipoPago());
				// The account keys are built as "lang.gen.glo." plus numCuenta plus a suffix. All
				// three resources must exist for the language, because a null value makes
				// Hashtable.put throw.
				att.put("nombreBanco",     textos.get("lang.gen.glo.nombreBanco"));
				att.put("nombreCuenta",    textos.get("lang.gen.glo."+numCuenta+"nombreCuenta"));
				att.put("numerobic",       textos.get("lang.gen.glo."+numCuenta+"numerobic"));
			}
		// The payment deadline is the charge date moved back by the configured number of days. For
		// example, a charge date on day 20 with a setting of 3 gives day 17 of the same month.
		cal.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(diasAntes));
		String fechaGastos = this.formatDate(cal);	
		antesDe +=" "+fechaGastos;
		att.put("aPagarAntesDe",     antesDe);
		
		att.put("fechaGastos",     fechaGastos);
		att.put("contrato",        hotel.getContratos().get(0));
		String codContract = "";
		try{
			// The classification code has its "FFFO4UFFF" marker replaced by a dash. If that
			// throws, the stack trace is printed and the unreplaced code is used.
			codContract=hotel.getContratos().get(0).getCodigoClasificacion().replace("FFFO4UFFF", "-");	
		}catch(Exception e){
			e.printStackTrace();
			codContract=hotel.getContratos().get(0).getCodigoClasificacion();
		}
		
		att.put("contratoId",      codContract);
		
		// Each check flag is stored only when it equals "1", so templates test for the key's
		// presence. Each getter must return non-null, or equals throws.
		if (reser.getBdlCheckContacto().equals("1"))
			att.put("contacto",        reser.getBdlCheckContacto());
		
		if (reser.getBdlCheckAceptoCondidiones().equals("1"))
			att.put("aceptoCondiciones", reser.getBdlCheckAceptoCondidiones());
			
		if (reser.getBdlCheckRecibirOfertas().equals("1"))
			att.put("recibirOfertas",    reser.getBdlCheckRecibirOfertas());
			
		// The invoice number is built only for payment type "1", as year of creation, configured
		// prefix and invoice number joined by dashes. For example, prefix "F" and number 42 give
		// the year followed by "-F-42". Other types show "-".
		if (reser.getBdlCheckFactura().equals("1")){
			att.put("factura",           reser.getBdlCheckFactura());
			if (reser.getBdlRadioTipoPago().equals("1")){
				cal.setTime(reser.getBdlTimcre());
				String fact = cal.get(Calendar.YEAR)+"-"+this.getGenConfig().get("prefijoFactura")+"-"+reser.getBdlFacturaNumero();
				att.put("numfactura",        fact); 
			}else
				att.put("numfactura",        "-"); 
		}
		List<String> distri = new ArrayList<String>();
		ArrayList<String> textosLenguas = new ArrayList<String>();
		// The position order matters to the distributions: plural adults, singular adult (falling
		// back to plural), plural children, singular child (falling back to plural), then the
		// years label. Missing plurals become empty strings.
		textosLenguas.add(textos.get("lang.gen.glo.Adultos")==null?"":textos.get("lang.gen.glo.Adultos"));
		textosLenguas.add(textos.get("lang.gen.glo.Adulto")==null ? textos.get("lang.gen.glo.Adultos"):textos.get("lang.gen.glo.Adulto"));
		textosLenguas.add(textos.get("lang.gen.glo.ninos")==null?"":textos.get("lang.gen.glo.ninos"));
		textosLenguas.add(textos.get("lang.gen.glo.nino") ==null?textos.get("lang.gen.glo.ninos"):textos.get("lang.gen.glo.nino"));
		textosLenguas.add(textos.get("lang.gen.crs.i_anyos") ==null?"":textos.get("lang.gen.crs.i_anyos"));
		//distribuciones
		for (int i = 0; i< distribuciones.size(); i++){
			//cabecera "Habitacion 1:"
			String str = "<b>Habitacion&nbsp;" + (i + 1) +  ":&nbsp;";
			// The labels are set on each distribution before its occupancy string is requested
			// from the same object.
			distribuciones.get(i).setTextosLenguas(textosLenguas);
			//adultos + ninos
			str += distribuciones.get(i).getStringOcupacion();
			// Only the room header has its spaces replaced with non-breaking spaces. Room lines
			// from getStringHabitaciones are inserted unchanged.
			str = str.replace(" ", "&nbsp;");
			str +="</b>"; 
			//lo metemos en un <td>
			str =  strTemplate.replace("&datos&", str);
			distri.add(str);
			//Habitaciones idem (mismo nombre)
			ArrayList<String> objs = distribuciones.get(i).getStringHabitaciones();
			for (int h = 0; h < objs.size(); h++){
				str = objs.get(h);
				//lo metemos en un <td>
				str =  strTemplate.replace("&datos&", str);
				distri.add(str);
			}
		}
		// The rows keep distribution order, each header followed by its room lines. For example,
		// two distributions with one room line each give four rows: header 1, room 1, header 2,
		// room 2.
		att.put("distribuciones", distri);
		
		return att;
	}
	/**
	 * Renders the same attributes the mail uses, but returns the HTML of the card-payment voucher
	 * template without sending or logging anything.
	 */
	public String getVoucher(String idi, String numCuenta, int idReserva) throws Exception{
		Hashtable<String, Object> att = this.getAtt(idi, numCuenta, idReserva);
		return this.renderTemplate("voucherTPV", "any", att);
	}
	/**
	 * Builds the attributes, picks a subject, sends the template to the reservation email, and
	 * logs the attempt as a reservation mail record through bdl. It returns the send result, or
	 * the fallback result when the first send fails.
	 */
	public String sendVoucher(String idi, String numCuenta, int IdReserva, String cc, String cco, String template, boolean cancelacion) throws Exception {
		Hashtable <String,Object> att = this.getAtt(idi, numCuenta, IdReserva);
		// Subject precedence: confirmation by default, replaced by the cancellation text when
		// cancelacion is true, and replaced again by the transfer text whenever getAtt set
		// tipoTransfer, even for cancellations.
		String asunto = (String) att.get("lang_gen_crs_i_confireserva");
		if (cancelacion)
			asunto = (String) att.get("lang_gen_glo_textoCancelacionReserva");
		if (att.get("tipoTransfer")!=null){
			asunto = (String) att.get("lang_gen_glo_reservaPorTransferencia");
		}
		IBdlReservas reser =  (IBdlReservas) att.get("reserva");
		// A locata that splits into exactly two parts gets the reservation id appended. For
		// example, "AB-123" with id 7 and hotel "H" adds " AB-123-7 H", and any other shape adds
		// the locata and hotel name only.
		if (reser.getBdlLocata().split("-").length==2){
			asunto += " " + reser.getBdlLocata() + "-" + reser.getId() + " " + reser.getBdlNombreHotel(); //Confirmación de su Reserva
		}else{
			asunto += " " + reser.getBdlLocata() +  " " + reser.getBdlNombreHotel(); //Confirmación de su Reserva
		}		
		String to = reser.getBdlEmail();
		String from = this.getGenConfig().get("voucherFROM");
		String result = sendTemplate(null,template,"any",att,asunto,to,cc,cco,from);
		// A null or empty string from sendTemplate counts as a failed send.
		boolean ok = (result!=null && !result.equals(""));
		if (!ok){
			// On failure the same voucher is sent to the sender address, with the original
			// recipient in the subject. The logged record stores that second result and the sender
			// as recipient.
			asunto = "Error en el envio a "+to+" ("+asunto+")";
			result = sendTemplate(null,template,"any",att,asunto,from,cc,cco,from);
			IBdlReservasMails mail = bdl.getReservaMail(0);
			mail.setBdlAsunto(asunto);
			mail.setBdlCc(cc);
			mail.setBdlCco(cco);
			mail.setBdlFrom(from);
			mail.setBdlIdReserva(IdReserva);
			mail.setBdlMail(result);
			mail.setBdlTo(from);
			bdl.setReservaMails(mail);
		}else{
			// The record fetched with id 0 is filled with this send's details and passed to
			// setReservaMails.
			IBdlReservasMails mail = bdl.getReservaMail(0);
			mail.setBdlAsunto(asunto);
			mail.setBdlCc(cc);
			mail.setBdlCco(cco);
			mail.setBdlFrom(from);
			mail.setBdlIdReserva(IdReserva);
			mail.setBdlMail(result);
			mail.setBdlTo(to);
			bdl.setReservaMails(mail);				
		
		}

		return result;
	}
	
	/**
	 * Builds the villa counterpart of getAtt from a hotelan reservation found by locata. It fills
	 * the same date, amount, resource, deadline, flag and invoice keys. It adds no map link,
	 * contract or comments, and puts no distributions key in the table.
	 */
	private Hashtable<String, Object> getAtthotelan(String idi, String numCuenta, String locata) throws Exception{
		// The villa is stored on the reservation as XML and rebuilt as a Villa object.
		HibernateReservas reser = hotelan.getReservaFromLocata(locata);
		String hotelStr = reser.getHlHotel();
		Villa hotel = (Villa) XMLStreamUtil.xmlLoadObject(hotelStr);
		
		Hashtable<String, Object> att = new Hashtable<String, Object>();
		att.put("hotel",   hotel);
		att.put("reserva", reser);
		att.put("hoy",     formatDate(new GregorianCalendar()));
		GregorianCalendar cal = new GregorianCalendar();
		Date fecha = reser.getHlEntrada();
		cal.setTime(fecha);
		att.put("fechaEntrada", formatDate(cal));
		cal = new GregorianCalendar();
		fecha = reser.getHlSalida();
		cal.setTime(fecha);
		att.put("fechaSalida",  formatDate(cal));
		
		String strTemplate = "<tr>\n";
		strTemplate += "<td colspan=\"2\">&nbsp;</td>\n";
		strTemplate += "<td>\n";
		strTemplate += "<font color=\"#666666\" face=\"Arial\" size=\"2\">&datos&</font></td>\n";
		strTemplate += "<td>&nbsp;</td>\n";
		strTemplate += "</tr>\n";
		
		//IVA, Total i pagado
		String ivaStr = this.getGenConfig().get("IVA");
		// Same arithmetic as getAtt: with IVA "10" and pagado 110, importeIva is 11 and
		// baseImponible 99.
		Double iva          = Double.parseDouble(ivaStr);
		Double pagado       = reser.getHlImportePagado();
		Double total        = reser.getHlImporteTotal();
		Double resto        = total - pagado;
		Double impGastos    = reser.getHlGastos();
		Double importeIva   = pagado * (iva/100);
		Double baseImponible= pagado - importeIva;
		att.put("iva",            ivaStr.replace(".", ","));
		att.put("total",          this.twoDecimalFormat(total));
		att.put("gastos",         this.twoDecimalFormat(impGastos));
		att.put("pagado",         this.twoDecimalFormat(pagado));
		att.put("resto",          this.twoDecimalFormat(resto));
		att.put("importeIva",     this.twoDecimalFormat(importeIva));
		att.put("baseImponible",  this.twoDecimalFormat(baseImponible));
		// Same first-dash rule as BDLLocata in getAtt, stored under a different key for the villa
		// templates. A locata without a dash throws.
		att.put("PortVillLocata",      reser.getHlLocata().split("-")[1]);
		
		Hashtable<String, String> textos = this.getHashResources(idi);
		for (Map.Entry<String, String> txt : textos.entrySet()) {
			String key = txt.getKey().replace(".", "_");
			att.put(key, txt.getValue());
		}
		
		String antesDe = (String) att.get("lang_gen_crs_i_aPagarAntesDe");	
		Date gastos = reser.getHlFechaGastos();
		cal.setTime(gastos);
		String diasAntes = this.getGenConfig().get("diasDeAntelacionAcobrarTodoTransfer");
		// Same lead-time selection as getAtt. Type "1" uses the card setting, type "2" uses the
		// transfer setting plus bank details, and other values keep the transfer default.
		if (reser.getHlRadioTipoPago().equals("1")){
			diasAntes = this.getGenConfig().get("diasDeAntelacionAcobrarTodoTPV");
			att.put("tipoTPV",        reser.getHlRadioTipoPago());
		}else
			if (reser.getHlRadioTipoPago().equals("2")){
				diasAntes = this.getGenConfig().get("diasDeAntelacionAcobrarTodoTransfer");
				att.put("tipoTransfer",        reser.getHlRadioTipoPago());
				att.put("nombreBanco",     textos.get("lang.gen.glo.nombreBanco"));
				att.put("nombreCuenta",    textos.get("lang.gen.glo."+numCuenta+"nombreCuenta"));
				att.put("numerobic",       textos.get("lang.gen.glo."+numCuenta+"numerobic"));
			}
		// Worked the same way as in getAtt: charge date minus the configured number of days.
		cal.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(diasAntes));
		String fechaGastos = this.formatDate(cal);	
		antesDe +=" "+fechaGastos;
		att.put("aPagarAntesDe",     antesDe);
		
		att.put("fechaGastos",     fechaGastos);
		if (reser.getHlCheckContacto().equals("1"))
			att.put("contacto",        reser.getHlCheckContacto());
			
		if (reser.getHlCheckAceptoCondidiones().equals("1"))
			att.put("aceptoCondiciones", reser.getHlCheckAceptoCondidiones());
			
		if (reser.getHlCheckRecibirOfertas().equals("1"))
			att.put("recibirOfertas",    reser.getHlCheckRecibirOfertas());
			
		if (reser.getHlCheckFactura().equals("1")){
			att.put("factura",           reser.getHlCheckFactura());
			if (reser.getHlRadioTipoPago().equals("1")){
				cal.setTime(reser.getHlTimcre());
				// Villa invoices use their own configured prefix, with the same year-prefix-number
				// layout as getAtt.
				String fact = cal.get(Calendar.YEAR)+"-"+this.getGenConfig().get("prefijoFacturaPortVill")+"-"+reser.getHlFacturaNumero();
				att.put("numfactura",        fact); 
			}else
				att.put("numfactura",        "-"); 
		}
		List<String> distri = new ArrayList<String>();
		ArrayList<String> textosLenguas = new ArrayList<String>();
		textosLenguas.add(textos.get("lang.gen.glo.Adultos")==null?"":textos.get("lang.gen.glo.Adultos"));
		textosLenguas.add(textos.get("lang.gen.glo.Adulto")==null ? textos.get("lang.gen.glo.Adultos"):textos.get("lang.gen.glo.Adulto"));
		textosLenguas.add(textos.get("lang.gen.glo.ninos")==null?"":textos.get("lang.gen.glo.ninos"));
		textosLenguas.add(textos.get("lang.gen.glo.nino") ==null?textos.get("lang.gen.glo.ninos"):textos.get("lang.gen.glo.nino"));
		textosLenguas.add(textos.get("lang.gen.crs.i_anyos") ==null?"":textos.get("lang.gen.crs.i_anyos"));
		
		return att;
	}
	/**
	 * Mirrors sendVoucher for villa reservations: the same subject precedence, locata suffix rule
	 * and failure fallback, but mail records are read and saved through hotelan.
	 */
	public String sendVoucherHotelan(String idi, String numCuenta, String locata, String cc, String cco, String template, boolean cancelacion) throws Exception {
		Hashtable <String,Object> att = this.getAtthotelan(idi, numCuenta, locata);
		String asunto = (String) att.get("lang_gen_crs_i_confireserva");
		if (cancelacion)
			asunto = (String) att.get("lang_gen_glo_textoCancelacionReserva");
		if (att.get("tipoTransfer")!=null){
			asunto = (String) att.get("lang_gen_glo_reservaPorTransferencia");
		}
		HibernateReservas reser =  (HibernateReservas) att.get("reserva");
		if (reser.getHlLocata().split("-").length==2){
			asunto += " " + reser.getHlLocata() + "-" + reser.getId() + " " + reser.getHlNombreHotel(); //Confirmación de su Reserva
		}else{
			asunto += " " + reser.getHlLocata() +  " " + reser.getHlNombreHotel(); //Confirmación de su Reserva
		}		
		String to = reser.getHlEmail();
		String from = this.getGenConfig().get("voucherFROM");
		String result = sendTemplate(null,template,"any",att,asunto,to,cc,cco,from);
		boolean ok = (result!=null && !result.equals(""));
		// The id is taken from the stored reservation, since the caller passes only the locata.
		Integer IdReserva = reser.getId();
		if (!ok){
			asunto = "Error en el envio a "+to+" ("+asunto+")";
			result = sendTemplate(null,template,"any",att,asunto,from,cc,cco,from);
			HibernateReservasMails mail = hotelan.getReservaMail(0);
			mail.setHlAsunto(asunto);
			mail.setHlCc(cc);
			mail.setHlCco(cco);
			mail.setHlFrom(from);
			mail.setHlIdReserva(IdReserva);
			mail.setHlMail(result);
			mail.setHlTo(from);
			hotelan.setReservaMails(mail);
		}else{
			HibernateReservasMails mail = hotelan.getReservaMail(0);
			mail.setHlAsunto(asunto);
			mail.setHlCc(cc);
			mail.setHlCco(cco);
			mail.setHlFrom(from);
			mail.setHlIdReserva(IdReserva);
			mail.setHlMail(result);
			mail.setHlTo(to);
			hotelan.setReservaMails(mail);				
		
		}

		return result;
	}
	/**
	 * Default villa send: configured CC and BCC addresses, the villa card-payment template, and a
	 * confirmation subject.
	 */
	public String sendVoucherHotelan(String idi, String numCuenta, String locata) throws Exception {
		String cco = this.getGenConfig().get("voucherCCO");
		String cc = this.getGenConfig().get("voucherCC");
		return this.sendVoucherHotelan(idi, numCuenta, locata, cc, cco, "voucherTPVPortVill", false);
	}	
	/**
	 * Default hotel send: configured CC and BCC addresses, the card-payment voucher template, and
	 * a confirmation subject.
	 */
	public String sendVoucher(String idi, String numCuenta, int IdReserva) throws Exception {
		String cco = this.getGenConfig().get("voucherCCO");
		String cc = this.getGenConfig().get("voucherCC");
		return this.sendVoucher(idi, numCuenta, IdReserva, cc, cco, "voucherTPV", false);
	}	

	/**
	 * Resends the confirmation voucher with no CC or BCC, so only the customer, or the sender on
	 * failure, receives it. A new mail record is still logged.
	 */
	public String reSendVoucher(String idi, String numCuenta, int IdReserva)
			throws Exception {
		String cco = null;
		String cc = null;
		return this.sendVoucher(idi, numCuenta, IdReserva, cc, cco,
				"voucherTPV", false);
	}
	
	/**
	 * Sends the cancellation template. cancelacion=true selects the cancellation subject unless
	 * the reservation is a bank transfer.
	 */
	public String sendCancelVoucher(String idi, String numCuenta, int IdReserva) throws Exception {
		String cco = this.getGenConfig().get("voucherCCO");
		String cc = this.getGenConfig().get("voucherCC");
		return this.sendVoucher(idi, numCuenta, IdReserva, cc, cco, "voucherTPVCancel", true);
	}	
	
	
	
	/*** GEN   ***/
	
	public Hashtable<String, String> getGenConfig() throws RemoteException {
		// Every configuration lookup in this class (IVA, lead times, cache switches, sender and
		// copy addresses, invoice prefixes) goes through this call.
		return modelGen.getGenConfig();
	}
	
	/**
	 * Reads from the shared properties object. Any exception is printed, and "" is returned
	 * instead of being thrown.
	 */
	public String getProperty(String param){
		try{
			return appModelproperties.getProperty(param);
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}	

	/**
	 * Uses a fresh properties instance, so pointing it at another file leaves the shared
	 * appModelproperties field untouched. Failures print and return "".
	 */
	public String getProperty(String file, String param){
		try{
			AppModelProperties properties = new AppModelProperties();//permite recargar nuevos archivos (archivo.property recordar.)
			properties.setPropetyFile(file);
			return properties.getProperty(param);
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}	
	public Hashtable<String, StringBuffer> getAllResources() throws SQLException, Exception {
		return modelGen.getGeneralResources();
	}
	/**
	 * Returns dot-separated resource keys mapped to texts for one language. getAtt and
	 * getAtthotelan turn them into template attributes.
	 */
	public Hashtable<String, String> getHashResources(String idioma) throws SQLException, Exception {
		return modelGen.getHashResources(idioma);
	}
	
	public IGenMonitor setMonitor(int id, String url, String urlFrom, String headers, String params, String session, String ip, String host, String action, String toString){
		return modelGen.setMonitor(id, url,  urlFrom, headers, params, session, ip, host, action, toString); 
	}
	
	public ISesion getGenSesion(String idSesion) throws Exception{
	     return modelGen.getGenSesion(idSesion);
	}
	
	public void setGenSesion(String idSesion, Hashtable<String, Object> sesion) throws SQLException, Exception, RemoteException{
	      modelGen.setGenSesion(idSesion,sesion);
	 }
	
    public IGenCache getCacheById(String id){
    	return   modelGen.getCacheById(id) ;
    }
	
	/**
	 * Forwards tracking data typed as Object and can throw thread-related exceptions. setTracking
	 * below takes the data as a String and returns the stored tracking record.
	 */
	public void setThreadTracking(String nivelTracking, String gtrIdeses, String gtrTmpven, String gtrIdven, String gtrNumexp, String gtrOricla, String gtrOrimet, String gtrDesgtr, String gtrTipgtr, 
			Object gtrDatos, String gtrMaquina, String gtrSite, String gtrLine) throws InterruptedException, ThreadException
	{
		 modelGen.setThreadTracking( nivelTracking, gtrIdeses, gtrTmpven, gtrIdven, gtrNumexp, gtrOricla, gtrOrimet, gtrDesgtr, gtrTipgtr,
		 gtrDatos, gtrMaquina, gtrSite, gtrLine);
	}
	
	public IGenTracking setTracking(String nivelTracking, String gtrIdeses, String gtrTmpven, String gtrIdven, String gtrNumexp, String gtrOricla, String gtrOrimet, String gtrDesgtr, String gtrTipgtr, 
			String gtrDatos, String gtrMaquina, String gtrSite, String gtrLine) throws SQLException, Exception{
		 return modelGen.setTracking( nivelTracking, gtrIdeses, gtrTmpven, gtrIdven, gtrNumexp, gtrOricla, gtrOrimet, gtrDesgtr, gtrTipgtr,
		 gtrDatos, gtrMaquina, gtrSite, gtrLine);
	}
	public IGenCache setCache(String id, String toLob, GregorianCalendar cal) throws SQLException, Exception{
		return modelGen.setCache(id, toLob, cal);
	}

	
	  /**
	   * Stores an error record built from request details in env and the exception. Any exception
	   * raised while doing so is printed, and null is returned, so the caller's error handling is
	   * not interrupted. All six request fields read from env must be present, or the method takes
	   * that null-returning path.
	   */
	  public IGenErrores setErrorToDDBB(Hashtable<String, String> env, Exception e ){
	    	try{
	    		String urlFrom = env.get("urlFrom");
	    		String url = env.get("url");
	    		String headers = env.get("headers");
	    		String params = env.get("params");
	    		String preSession = env.get("preSession");
	    		String ip = env.get("ip");
	    		String host = env.get("host");
	    		String action = env.get("Action");
	    		// The exception's cause is serialized to XML, while the message is stored
	    		// separately.
	    		String error = XMLStreamUtil.xmlSaveObject(e.getCause());
	    		String msg = e.getMessage();
	    		String toString = "";

				 // ********** CONTENT *********
				    if (env!=null){
				    	// Every env entry is written as a "key=value" line, in the Hashtable's
				    	// unspecified iteration order.
				    	Iterator<String> paramNames = env.keySet().iterator();  	
					    while (paramNames.hasNext()) {
					    	String paramName = paramNames.next();
					    	toString += paramName+"="+env.get(paramName)+"\n";	    				    	
					     }
				    }
				    
				    msg = (msg==null?"":msg);
					// Field lengths are capped before storage: message 2000 characters, headers,
					// pre-session and params 4000 including the "..." marker, and URLs 250. For
					// example, a 5000-character header keeps 3997 characters plus "...", giving
					// exactly 4000.
					if (msg.length()>2000) msg = msg.substring(0, 2000);					
					headers = headers.length()>4000?headers.substring(0, 3997)+"...":headers ;					
					preSession = preSession.length()>4000?preSession.substring(0, 3997)+"...":preSession ;
					params = params.length()>4000?params.substring(0, 3997)+"...":params ;
					url =  url.length()>250?url.substring(0, 247) + "...":url ; 
					urlFrom = urlFrom.length()>250?urlFrom.substring(0, 247) + "...":urlFrom ;
					
					// Id 0 is passed to modelGen.setErrores for each new error record.
					return modelGen.setErrores(0, url, urlFrom, headers, params, preSession, ip, host, action, toString, msg, error);
	    	}catch (Exception e1) {e1.printStackTrace();}
	    	return null;
	    }
	
	public ArrayList<IGenImages> getGenImages() throws Exception, SQLException{
		return modelGen.getGenImages();
	}
	
	public ArrayList<IGenMenus> getGenMenus(int idClase) throws Exception, SQLException {
		return modelGen.getGenMenus(idClase);
	}

	public ArrayList<IGenMetas> getGenMetas() throws Exception, SQLException {
		return modelGen.getGenMetas();
	}
	
	public ArrayList<IGenScripts> getGenScripts() throws Exception, SQLException {
		return modelGen.getGenScripts();
	}
	
	public ArrayList<IGenStyles> getGenStyles() throws Exception, SQLException {
		return modelGen.getGenStyles();
	}

	
	public ArrayList<IMenu> getMenus(String idi, String codMenu){
		return modelGen.getMenus(idi, codMenu);
	}
	
	/**
	 * Cache-aside search: when sessionId is non-null, a cached result is tried first. On a miss,
	 * bdl is queried, and a result with at least one hotel is cached. The cache key is built from
	 * distribuciones, dates, page, language, zone and sessionId only. A null sessionId bypasses
	 * the cache both ways.
	 */
	public IBDLDisponibilidad getDisponibilidad(List<List<String>> distribuciones, List<String> roomCount, Calendar fechaIni, Calendar fechaFin, String idSesion, String numero_pagina, String codIdioma, String codZgeSup, boolean multihilo, String codigosDeHotel, String sessionId) throws Exception{
		IBDLDisponibilidad ret = null;
		if (sessionId!=null)
			ret = this.getCache(distribuciones, fechaIni, fechaFin, numero_pagina, codIdioma, codZgeSup, sessionId);
		if (ret==null){
			ret = bdl.getDisponibilidad(distribuciones, roomCount, fechaIni, fechaFin, idSesion, numero_pagina, codIdioma, codZgeSup, multihilo, codigosDeHotel); 
			if (ret!=null)
				if (ret.getHoteles()!=null && ret.getHoteles().size()>0)
					if (sessionId!=null)
						this.setCache(ret, distribuciones, fechaIni, fechaFin, numero_pagina, codIdioma, codZgeSup, sessionId);
		}
		return ret;
	}
	
	
    private String getIdDisponibilidad(	List<List<String>> distribuciones, Calendar fechaIni, 
    									Calendar fechaFin, String numero_pagina, 
    									String codIdioma, String codZgeSup, String sessionId){
    	// The key joins year, zero-based month and day with dashes. For example, year 2024,
    	// month index 0 and day 15 become "2024-0-15". The sessionId is part of the key, so cached
    	// availability is never shared between sessions.
    	String id = "_distribuciones=" + distribuciones.toString();
    	id +="_entrada=" + fechaIni.get(Calendar.YEAR) + "-" + fechaIni.get(Calendar.MONTH) + "-" + fechaIni.get(Calendar.DAY_OF_MONTH);
    	id +="_salida=" + fechaFin.get(Calendar.YEAR) + "-" + fechaFin.get(Calendar.MONTH) + "-" + fechaFin.get(Calendar.DAY_OF_MONTH);
    	id +="_numero_pagina" + numero_pagina;
    	id +="_codIdioma" + codIdioma;
    	id +="codZgeSup" + codZgeSup;
    	id +="sessionId" + sessionId;
    	return id;
    }

    /**
     * The villa key uses the arrival date plus nights instead of an exit date, and some parts have
     * no separator. For example, idioma "es" and hotelId "H1" start the key as
     * "idioma=eshotelIdH1". Null counts appear as "null".
     */
    private String getIdDisponibilidadHotelan(		String idioma, String hotelId, String destinationId, String zoneId,
			Calendar arrival, Integer nights, Integer adults, Integer children, Integer infants, String sessionId){
    	String id = "idioma=" + idioma;
    	id +="hotelId" + hotelId;
    	id +="destinationId" + destinationId;
    	id +="zoneId" + zoneId;
    	// Same date encoding as getIdDisponibilidad.
    	id +="_entrada=" + arrival.get(Calendar.YEAR) + "-" + arrival.get(Calendar.MONTH) + "-" + arrival.get(Calendar.DAY_OF_MONTH);
    	id +="nights" + nights;
    	id +="adults" + adults;
    	id +="children" + children;
    	id +="infants" + infants;
    	id +="sessionId" + sessionId;
    	return id;
    }
    /**
     * Writes only when "cachearDisponibilidades" equals "true", ignoring case. The result is
     * wrapped in a Hashtable under "dispo", serialized, and stamped with the current time. The
     * "DISPO_" prefix is shared with the villa cache keys.
     */
    private void setCache(IBDLDisponibilidad dispo, List<List<String>> distribuciones, Calendar fechaIni, Calendar fechaFin, String numero_pagina, String codIdioma, String codZgeSup, String sessionId) throws SQLException, Exception{
		   String setCache = modelGen.getGenConfig().get("cachearDisponibilidades");
		   if (setCache!=null && setCache.equalsIgnoreCase("true")){
			   String id = this.getIdDisponibilidad(distribuciones, fechaIni, fechaFin, numero_pagina, codIdioma, codZgeSup, sessionId);
			   id = "DISPO_" + id;
			   GregorianCalendar cal = new GregorianCalendar();
			   SerializableHelper sh = new SerializableHelper();
			   Hashtable<String, Object> content = new Hashtable<String, Object>();
			   content.put("dispo", dispo);
			   modelGen.setCache(id, sh.serialize(content), cal);
		   }
	}

    /**
     * Returns null when caching is off, when no minutes setting exists, or when no entry matches.
     * A non-numeric minutes setting throws NumberFormatException.
     */
    private IBDLDisponibilidad getCache(List<List<String>> distribuciones, 
    				  						Calendar fechaIni, Calendar fechaFin, 
    				  						String numero_pagina, String codIdioma, 
    				  						String codZgeSup, String sessionId) throws SQLException, Exception{
		   IBDLDisponibilidad dispo = null;
		   String setCache = modelGen.getGenConfig().get("cachearDisponibilidades");
		   if (setCache!=null && setCache.equalsIgnoreCase("true")){
			   String minutosCache = modelGen.getGenConfig().get("tiempoMinutosCaheDispo");
			   if (minutosCache!=null){
				   IGenCache cache = null;
				   String id = this.getIdDisponibilidad(	distribuciones, fechaIni, fechaFin, 
						   									numero_pagina, codIdioma, codZgeSup, 
						   									sessionId);
				   id = "DISPO_" + id;
				   SerializableHelper sh = new SerializableHelper();
				   // A setting of "0" looks the entry up by id with no age limit.
				   if (minutosCache.equalsIgnoreCase("0")){
					   cache = modelGen.getCacheById(id);
				   }else{
					   GregorianCalendar calDesde = new GregorianCalendar();
					   // The end of the window is cloned before the start is moved back, so it
					   // stays at the current time. For example, a setting of 15 accepts entries
					   // stamped within the last 15 minutes.
					   GregorianCalendar calHasta = (GregorianCalendar) sh.clone(calDesde);
					   calDesde.add(Calendar.MINUTE, -Integer.parseInt(minutosCache));
					   ArrayList<IGenCache> cacheList = modelGen.getCache(id, calDesde, calHasta);
					   if (cacheList!=null && cacheList.size()!=0){
						   // Only the first entry of the returned list is used when several match.
						   cache = cacheList.get(0);
					   }
				   }
				   if (cache!=null){
					   // The stored entry holds the Hashtable written by setCache, and the result
					   // is read back from its "dispo" key.
					   Hashtable<String, Object> content = (Hashtable<String, Object>) sh.unserialize(cache.getTrdDetalle());
					   dispo = (IBDLDisponibilidad) content.get("dispo");
				   }
			   }
		   }
		   return dispo;
	}
    
    /**
     * Same switch, prefix and serialization as setCache, but keyed with
     * getIdDisponibilidadHotelan.
     */
    private void setCacheHotelan(IrqVillaAvailablePriceResponse dispo, String idioma, String hotelId, String destinationId, String zoneId,
			Calendar arrival, Integer nights, Integer adults, Integer children, Integer infants, String sessionId) throws SQLException, Exception{
		   String setCache = modelGen.getGenConfig().get("cachearDisponibilidades");
		   if (setCache!=null && setCache.equalsIgnoreCase("true")){
			   String id = this.getIdDisponibilidadHotelan(idioma, hotelId, destinationId, zoneId, arrival, nights, adults, children, infants, sessionId);
			   id = "DISPO_" + id;
			   GregorianCalendar cal = new GregorianCalendar();
			   SerializableHelper sh = new SerializableHelper();
			   Hashtable<String, Object> content = new Hashtable<String, Object>();
			   content.put("dispo", dispo);
			   modelGen.setCache(id, sh.serialize(content), cal);
		   }
	}
	
/**
 * Same lookup rules as getCache: "0" means no age limit, otherwise the last N minutes, using the
 * villa key format.
 */
private IrqVillaAvailablePriceResponse getCacheHotelan(String idioma, String hotelId, String destinationId, String zoneId,
			Calendar arrival, Integer nights, Integer adults, Integer children, Integer infants, String sessionId) throws SQLException, Exception{
		   IrqVillaAvailablePriceResponse dispo = null;
		   String setCache = modelGen.getGenConfig().get("cachearDisponibilidades");
		   if (setCache!=null && setCache.equalsIgnoreCase("true")){
			   String minutosCache = modelGen.getGenConfig().get("tiempoMinutosCaheDispo");
			   if (minutosCache!=null){
				   IGenCache cache = null;
				   String id = this.getIdDisponibilidadHotelan(idioma, hotelId, destinationId, zoneId, arrival, nights, adults, children, infants, sessionId);
				   id = "DISPO_" + id;
				   SerializableHelper sh = new SerializableHelper();
				   if (minutosCache.equalsIgnoreCase("0")){
					   cache = modelGen.getCacheById(id);
				   }else{
					   GregorianCalendar calDesde = new GregorianCalendar();
					   GregorianCalendar calHasta = (GregorianCalendar) sh.clone(calDesde);
					   calDesde.add(Calendar.MINUTE, -Integer.parseInt(minutosCache));
					   ArrayList<IGenCache> cacheList = modelGen.getCache(id, calDesde, calHasta);
					   if (cacheList!=null && cacheList.size()!=0){
						   cache = cacheList.get(0);
					   }
				   }
				   if (cache!=null){
					   Hashtable<String, Object> content = (Hashtable<String, Object>) sh.unserialize(cache.getTrdDetalle());
					   dispo = (IrqVillaAvailablePriceResponse) content.get("dispo");
				   }
			   }
		   }
		   return dispo;
	}

    /**
     * Sorting is done by bdl. The returned object is what callers should use afterwards.
     */
    public IBDLDisponibilidad ordenaHotelesASC(IBDLDisponibilidad dispo) throws Exception {
		return bdl.ordenaHotelesASC(dispo);
	}

	public IBDLDisponibilidad ordenaHotelesDESC(IBDLDisponibilidad dispo) throws Exception {
		return bdl.ordenaHotelesDESC(dispo);
	}

	/**
	 * Forwards the hotel, stay, room distributions and selection to bdl, together with the token
	 * from an earlier availability result, and returns the hotel object that bdl gives back.
	 */
	public IBDLHotel bloquearReserva(	IBDLHotel hotel, Calendar fechaEntrada, Calendar fechaSalida,
			List<List<String>> distribuciones, int ofi, String nombreContrato,String idi, String codigoHotel, String codigoZona, 
			String codigoClasificacion, List<String> seleccion, String tokenDeDispo) throws Exception {
		return bdl.bloquearReserva(	hotel, fechaEntrada, fechaSalida,
								distribuciones, ofi, nombreContrato,
								idi, codigoHotel, codigoZona,
								codigoClasificacion, seleccion, tokenDeDispo);
	}

	/**
	 * Confirmation is handled entirely by bdl for the given reservation id and distributions.
	 */
	public IBDLHotel confirmarReserva(String idi, String idReserva, List<List<String>> distribuciones, IBDLHotel pelbeVik) throws Exception {
		return bdl.confirmarReserva(idi, idReserva, distribuciones, pelbeVik);
	}

	public IBdlCountries getCountry(String code, String languageCode) {
		return bdl.getCountry(code, languageCode);
	}

	public IBdlDestinations getDestination(String code, String languageCode) {
		return bdl.getDestination(code, languageCode);
	}

	public IBdlHotelDescriptions getHotelDescription(String code, String languageCode) {
		return bdl.getHotelDescription(code, languageCode);
	}

	public IBdlHotelDestinations getHotelDestination(String code, String languageCode) {
		return bdl.getHotelDestination(code, languageCode);
	}

	/**
	 * The reservation lookups and writes below go straight to bdl, and voucher building reads its
	 * records through getReserva.
	 */
	public boolean delReserva(IBdlReservas reserva) {
		return bdl.delReserva(reserva);
	}

	public IBdlReservas getReserva(int id) {
		return bdl.getReserva(id);
	}

	public ArrayList<IBdlReservas> getReservas() {
		return bdl.getReservas();
	}

	public IBdlReservas getUltimaFactura() {
		return bdl.getUltimaFactura();
	}

	public IBdlReservas setReserva(IBdlReservas reserva) {
		return bdl.setReserva(reserva);
	}
	/**
	 * Returns the sender's result string. sendVoucher and sendVoucherHotelan treat null or empty
	 * as a failed send.
	 */
	public String sendTemplate(String images, String template, String lang, Hashtable <String,Object> att, String asuntoMensaje, String destinoMensaje, String destinoMensajeCC, String destinoMensajeCCO, String from){
		return modelGen.sendTemplate(images, template, lang, att, asuntoMensaje,  destinoMensaje,  destinoMensajeCC,  destinoMensajeCCO,  from);
	}
	
	public String renderTemplate(String template, String lang, Hashtable <String,Object> att) {
		return modelGen.renderTemplate(template, lang, att);
	}

	public ArrayList<IGenBanners01> getBanners01(String idi) throws SQLException, Exception {
		return modelGen.getBanners01(idi);
	}

	/**
	 * Clears the sessions of modelGen and bdl only. The hotelan facade is not touched here or in
	 * closeSession.
	 */
	public void clearSession(){
		modelGen.clearSession();
		bdl.clearSession();
	}
	
	public void closeSession(){
		modelGen.closeSession();
		bdl.closeSession();
	}
	
	
	public IBDLHotel getHotelDetails(IBDLHotel hotel, String languageCode) {
		return bdl.getHotelDetails(hotel, languageCode);
	}

	
	public IBDLHotel getHotelDetails(String languageCode) {
		return bdl.getHotelDetails(languageCode);
	}
	
	/**
	 * Cancellation is exposed as two separate bdl calls, valuation and confirmation, each taking
	 * the hotel, language, locata and office code.
	 */
	public IBDLHotel cancelValuation(IBDLHotel hotel, String language, String locata, int officeCode) throws Exception {
		return bdl.cancelValuation(hotel, language, locata, officeCode);
	}
	
	public IBDLHotel cancelConfirm(IBDLHotel hotel, String language, String locata, int officeCode) throws Exception {
		return bdl.cancelConfirm(hotel, language, locata, officeCode);
	}

	public IBDLHotel getHDetailFacilitesGrouped(IBDLHotel hotel, String languageCode) throws Exception {
		return bdl.getHDetailFacilitesGrouped(hotel, languageCode);
	}

	public IBDLHotel getHotelImages(IBDLHotel hotel, String languageCode) {
		return bdl.getHotelImages(hotel, languageCode);
	}

	public ArrayList<IBdlDestinations> getDestinations(String languageCode) {
		return bdl.getDestinations(languageCode);
	}

	public ArrayList<IBDLHotel> getDestinationHotels(String destination) {
		return bdl.getDestinationHotels(destination);
	}

	public IBDLHotel getHDetailImagesGrouped(IBDLHotel hotel, String languageCode) {
		return bdl.getHDetailImagesGrouped(hotel, languageCode);
	}

	public IBDLHotel getHotel(String code, String languageCode) {
		return bdl.getHotel(code, languageCode);
	}

	/**
	 * Calls hotelan.updateHotels, which is a different facade call from the update run by
	 * updateHotelan below.
	 */
	public void updateHotels() throws Exception {
		hotelan.updateHotels();
	}
	
	/**
	 * Same cache-aside flow as getDisponibilidad for villas. A non-null sessionId enables both the
	 * cached read and the write, and only a result with at least one villa is cached.
	 */
	public IrqVillaAvailablePriceResponse getVillaAvailableRich(String idioma, String hotelId, String destinationId, String zoneId, 
			Calendar arrival, Integer nights, Integer adults, Integer children, Integer infants, String sessionId) throws Exception{
		IrqVillaAvailablePriceResponse ret = null;
		if (sessionId!=null)
			ret = this.getCacheHotelan(idioma, hotelId, destinationId, zoneId, arrival, nights, adults, children, infants, sessionId);

		if (ret==null){
			// The configured default commission is passed as the first argument of every villa
			// availability query. If it is missing, null is passed.
			String prepagoDefault = modelGen.getGenConfig().get("portVillDefaultComision");
			ret = hotelan.getVillaAvailableRich(prepagoDefault, idioma, hotelId, destinationId, zoneId, arrival, nights, adults, children, infants);
			if (ret!=null){
				if (ret.getVilla()!=null && ret.getVilla().size()>0){
					if (sessionId!=null)
						this.setCacheHotelan(ret, idioma, hotelId, destinationId, zoneId, arrival, nights, adults, children, infants, sessionId);
				}
			}
		}
		return ret;
	}
	
	public IrqDestinationListResponse getDestinationList(String idioma) throws Exception {
		return hotelan.getDestinationList(idioma);
	}

	public IrqDestinationZoneListResponse getDestinationZoneList(String idioma, String destinationId) throws Exception {
		return hotelan.getDestinationZoneList(idioma, destinationId);
	}

	public Villa getVilla(Villa vill, String lang) {
		return hotelan.getVilla(vill, lang);
	}

	public Villa getVilla(String vill, String lang) {
		return hotelan.getVilla(vill, lang);
	}


	/**
	 * Every customer and stay field is passed through unchanged to hotelan, with counts and nights
	 * as strings.
	 */
	public IrqVillaPreReservationResponse getIrqVillaPreReservation(String idioma, String hotelId,
			Calendar arrival, String nights, String roomId, String boardId,
			String adults, String children, String infants, String clientName, String clientSurname,
			String clientDocument, String clientAddress, String clientZipCode,
			String clientCity, String clientRegion, String clientCountry,
			String clientEmail, String clientTelephone, String remarks)
			throws Exception {
		return hotelan.getIrqVillaPreReservation(idioma, hotelId, arrival, nights, roomId, boardId, adults, children, infants, clientName, clientSurname, clientDocument, clientAddress, clientZipCode, clientCity, clientRegion, clientCountry, clientEmail, clientTelephone, remarks);
	}


	/**
	 * Confirms a villa pre-reservation by id, passing cs to hotelan unchanged.
	 */
	public IrqVillaConfirmReservationResponse getIrqVillaConfirmReservation(String reserveId, String cs) throws Exception{
		return hotelan.getIrqVillaConfirmReservation(reserveId,cs);
	}


	/**
	 * The villa reservation and mail-record calls below go straight to hotelan. sendVoucherHotelan
	 * uses the same facade methods.
	 */
	public HibernateReservas getReservaHotelan(int idReserva) {
		return hotelan.getReserva(idReserva);
	}

	public HibernateReservas getReservaHotelanFromLocata(String locata) {
		return hotelan.getReservaFromLocata(locata);
	}

	public HibernateReservas setReservaHotelan(HibernateReservas res) {
		return hotelan.setReserva(res);
	}

	public HibernateReservasMails getReservaMailHotelan(int idReservaMail) {
		return hotelan.getReservaMail(idReservaMail);
	}

	public HibernateReservasMails setReservaMailsHotelan(HibernateReservasMails res) {
		return hotelan.setReservaMails(res);
	}

	public HibernateReservas getUltimaFacturaHotelan() {
		return hotelan.getUltimaFactura();
	}
	/**
	 * Runs the villa data update, then mails a report with start time, end time and elapsed
	 * minutes to a fixed address, from the configured voucher sender. If the update throws, no
	 * report is sent.
	 */
	public void updateHotelan() throws Exception {
		// The start time is captured before the update, so the elapsed minutes cover the whole
		// run.
		Calendar ini = new GregorianCalendar();
		hotelan.update();
		/*CUANDO FINALICE EL UPDATE ENVIAR MAIL*/
		String mail = "updates@mail.example";
		String from = this.getGenConfig().get("voucherFROM");
		Hashtable<String, Object> att = new Hashtable<String, Object>();
		att.put("ini",     SystemHelper.getCalendarTo_ddMMYYYYHHmmss(ini));
		att.put("fin",     SystemHelper.getCalendarTo_ddMMYYYYHHmmss(new GregorianCalendar()));
		att.put("elapsed", SystemHelper.getTimeElapsedMinutes(ini));
		this.sendTemplate(null,"actualizacionPortVill","any",att,"Actualización PortVill",mail,null,null,from);
	}
	/**
	 * Names the target method by string with empty parameter-type and value arrays, matching
	 * updateHotelan's zero-argument signature, so renaming that method or adding parameters needs
	 * a matching change here.
	 */
	public void updateHotelanThread() throws Exception {
			Class[] tipoParams = new Class[0];
			Object[] params = new Object[0];
			ThreadManager.start("HILO_updateHotelan", this, "updateHotelan", tipoParams, params, 4000);
	}
	/**
	 * Null passes through unchanged, and anything else is decoded by HTMLUtil. encodeHTML below
	 * follows the same rule.
	 */
	public String decodeHTML(String html){
		if (html!=null)		
			html = HTMLUtil.decode(html);
		return html;
	}
	public String encodeHTML(String html){
		if (html!=null)		
			html = HTMLUtil.encode(html);
		return html;
	}
}
