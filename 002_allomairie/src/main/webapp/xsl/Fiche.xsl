<?xml version="1.0" encoding="UTF-8"?>
<!-- Edition du dossier d'une ou plusieurs fiches (ActEditionFop, BsFiche.genererPdf) : une page par fiche, suivie d'un cadre
     réservé à l'intervenant quand reserveIntervenant vaut true. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:import href="commun.xsl"/>
	<xsl:variable name="titre">Dossier de fiche</xsl:variable>
	<xsl:template match="report/fiche">
		<fo:block break-before="page">
			<xsl:if test="position()=1"><xsl:attribute name="break-before">auto</xsl:attribute></xsl:if>
			<fo:block font-size="12pt" font-weight="bold"><xsl:value-of select="titre"/> n° <xsl:value-of select="num"/></fo:block>
			<xsl:apply-templates select="*[not(self::num or self::titre)]"/>
			<xsl:if test="../reserveIntervenant='true'">
				<fo:block space-before="5mm" border="0.5pt solid black" padding="2mm" padding-bottom="3cm">Réservé à l'intervenant</fo:block>
			</xsl:if>
		</fo:block>
	</xsl:template>
</xsl:stylesheet>
