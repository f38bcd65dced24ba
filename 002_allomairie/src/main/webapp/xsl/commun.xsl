<?xml version="1.0" encoding="UTF-8"?>
<!-- Mise en page commune des éditions (XSL-FO pour FOP 0.20.5) : en-tête avec le logo (chemin Windows ou non), la date, l'heure et l'auteur
     de l'impression, le titre $titre, puis chaque élément du document : « nom libellé : valeur », les éléments composés en retrait ;
     gras="Y" ou gras="-1" met la valeur en gras. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:template match="/">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin-top="1cm" margin-bottom="1cm" margin-left="1.5cm" margin-right="1.5cm">
					<fo:region-body margin-top="2cm"/>
					<fo:region-before extent="2cm"/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="A4">
				<fo:static-content flow-name="xsl-region-before">
					<fo:block font-family="Helvetica" font-size="8pt"><fo:external-graphic src="{translate(/*/report/logo, '\', '/')}"/>
						Imprimé le <xsl:value-of select="/*/report/dateImpression"/> à <xsl:value-of select="/*/report/heureImpression"/> par <xsl:value-of select="/*/report/byImpression"/></fo:block>
				</fo:static-content>
				<fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="9pt">
					<fo:block font-size="14pt" font-weight="bold" space-after="4mm"><xsl:value-of select="$titre"/></fo:block>
					<xsl:apply-templates select="/*/report/*"/>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>
	<xsl:template match="*[*]">
		<fo:block space-before="2mm" keep-with-next="always" font-weight="bold"><xsl:value-of select="local-name()"/></fo:block>
		<fo:block start-indent="from-parent(start-indent) + 5mm"><xsl:apply-templates select="*"/></fo:block>
	</xsl:template>
	<xsl:template match="*">
		<fo:block><xsl:value-of select="concat(local-name(), ' ', @libelle, @question)"/> : <fo:inline>
			<xsl:if test="@gras='Y' or @gras='-1'"><xsl:attribute name="font-weight">bold</xsl:attribute></xsl:if>
			<xsl:value-of select="."/></fo:inline></fo:block>
	</xsl:template>
	<xsl:template match="logo|fleche|dateImpression|heureImpression|byImpression|reserveIntervenant|report/titre"/>
</xsl:stylesheet>
